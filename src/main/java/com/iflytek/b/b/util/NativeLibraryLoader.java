/*
 * Loads a native library by name through the system library path. If that fails, it copies the
 * library's armeabi build out of the app's own APK into the private "lib" directory and loads that
 * copy. loadLibrary is the only public entry and passes an empty checksum, so the fallback
 * re-extracts the file every time rather than reusing a copy already there.
 */
package com.iflytek.b.b.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.sdk.common.util.checksum.FileChecksum;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryLoader {
  public static void loadLibrary(Context context, String libraryName) {
    loadLibraryVerified(context, libraryName,"");
  }

  /**
   * Loads the library from the system path; if that fails, extracts it from the APK
   * into the app's "lib" directory (unless a copy with the expected checksum is already there)
   * and loads it from there.
   */
  private static boolean loadLibraryVerified(Context context, String libraryName, String expectedChecksum) {
    ZipFile apkFile = null;
    boolean flag = false;
    // expected library size, only checked when positive
    long expectedSize = -1L;
    // A null context or empty name returns false without trying anything.
    if ((context == null) || (TextUtils.isEmpty(libraryName)))
      return false;
    try {
      System.loadLibrary(libraryName);
      flag = true;
    }
    catch (UnsatisfiedLinkError linkError) {
      // Nothing below catches a failed load: System.load throws UnsatisfiedLinkError if no
      // loadable file ends up at this path.
      File libraryFile = getLibraryFile(context, libraryName);
      if ((!libraryFile.exists()) || ((expectedSize > 0L) && (expectedSize != libraryFile.length())) || (TextUtils.isEmpty(expectedChecksum))
          || (!expectedChecksum.equalsIgnoreCase(FileChecksum.compute(libraryFile)))) {
        try {
          ApplicationInfo appInfo = context.getApplicationInfo();
          // opening the APK may fail transiently, so it is retried
          for (int i = 0; (i < 5) && (apkFile == null); i++) {
            try {
              apkFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);
            }
            catch (IOException ignored) {
            }
          }
          if (apkFile != null) {
            // Each pass removes old copies, creates an empty target and copies the entry into it.
            // A failed create or copy starts the next pass, up to 5 in all, while a missing entry
            // ends the loop at once.
            for (int i = 0; i < 5; i++) {
              ZipEntry entry = apkFile.getEntry("lib/armeabi/" + System.mapLibraryName(libraryName));
              if (entry == null)
                break;
              File targetFile = getLibraryFile(context, libraryName);
              // Must run before createNewFile. The target's own name contains the library name, so
              // this call removes the target too, and createNewFile then starts from no file.
              deleteOldLibraries(context, libraryName);
              try {
                if (!targetFile.createNewFile())
                  continue;
              }
              catch (IOException ignored) {
                continue;
              }
              InputStream in = null;
              FileOutputStream out = null;
              try {
                in = apkFile.getInputStream(entry);
                out = new FileOutputStream(targetFile);
                copyStream(in, out);
              }
              catch (IOException ignored) {
                // A failed copy can leave a partial file, and the next pass deletes it before it
                // retries.
                continue;
              }
              finally {
                closeQuietly(in);
                closeQuietly(out);
              }
              // The File permission setters exist only from API 9, so older releases run chmod
              // instead.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                targetFile.setReadable(true, false);
                targetFile.setExecutable(true, false);
                targetFile.setWritable(true);
              } else {
                try {
                  Runtime.getRuntime().exec("chmod 755 " + targetFile.getAbsolutePath());
                }
                catch (IOException ignored) {
                }
              }
              break;
            }
          }
        }
        finally {
          closeQuietly(apkFile);
        }
      }
      System.load(libraryFile.getAbsolutePath());
      flag = true;
    }
    return flag;
  }

  private static File getLibraryFile(Context context, String libraryName) {
    String fileName = System.mapLibraryName(libraryName);
    return new File(context.getDir("lib", Context.MODE_PRIVATE), fileName);
  }

  private static void deleteOldLibraries(Context context, String libraryName) {
    // A trailing version suffix is dropped first. For "foo-v2", every file whose name contains
    // "foo" is removed.
    if (libraryName.matches(".*-v[0-9]+$"))
      libraryName = libraryName.substring(0, libraryName.lastIndexOf("-v"));
    File libDir = context.getDir("lib", Context.MODE_PRIVATE);
    if ((libDir.exists()) && (libDir.isDirectory())) {
      File[] files = libDir.listFiles();
      if (files != null) {
        int i = files.length;
        for (int j = 0; j < i; j++) {
          File file = files[j];
          if (file.getName().contains(libraryName))
            file.delete();
        }
      }
    }
  }

  private static void copyStream(InputStream in, OutputStream out)
    throws IOException
  {
    // Copies in 4096-byte chunks until read reports end of stream; the caller closes both streams.
    byte[] buffer = new byte[4096];
    int count;
    while ((count = in.read(buffer)) != -1)
      out.write(buffer, 0, count);
  }

  /**
   * Close failures are ignored, so cleanup in finally blocks cannot throw.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable != null)
      try {
        closeable.close();
      }
      catch (IOException ignored) {
      }
  }
}
