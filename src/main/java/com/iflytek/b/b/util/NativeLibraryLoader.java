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
  /**
   * The checksum passed is empty, so any existing copy in the lib directory is always re-extracted
   * from the APK.
   */
  public static void loadLibrary(Context paramContext, String paramString) {
    loadLibraryVerified(paramContext, paramString,"");
  }

  /**
   * Loads the library from the system path; if that fails, extracts it from the APK
   * into the app's "lib" directory (unless a copy with the expected checksum is already there)
   * and loads it from there.
   */
  private static boolean loadLibraryVerified(Context paramContext, String paramString1, String paramString2) {
    ZipFile localZipFile = null;
    boolean flag = false;
    // expected library size, only checked when positive
    long l = -1L;
    if ((paramContext == null) || (TextUtils.isEmpty(paramString1)))
      return false;
    try {
      System.loadLibrary(paramString1);
      flag = true;
    }
    catch (UnsatisfiedLinkError localUnsatisfiedLinkError) {
      File localFile = getLibraryFile(paramContext, paramString1);
      // Extraction is skipped only when the file exists, any size matches, and a non-empty
      // expected checksum equals the computed one.
      if ((!localFile.exists()) || ((l > 0L) && (l != localFile.length())) || (TextUtils.isEmpty(paramString2))
          || (!paramString2.equalsIgnoreCase(FileChecksum.compute(localFile)))) {
        try {
          ApplicationInfo localApplicationInfo = paramContext.getApplicationInfo();
          // opening the APK may fail transiently, so it is retried
          for (int i = 0; (i < 5) && (localZipFile == null); i++) {
            try {
              localZipFile = new ZipFile(new File(localApplicationInfo.sourceDir), ZipFile.OPEN_READ);
            }
            catch (IOException localIOException) {
            }
          }
          if (localZipFile != null) {
            // Up to five extraction attempts; each failure uses continue to retry, and a missing
            // entry or a success ends the loop.
            for (int i = 0; i < 5; i++) {
              // Only the armeabi ABI directory in the APK is searched.
              ZipEntry localZipEntry = localZipFile.getEntry("lib/armeabi/" + System.mapLibraryName(paramString1));
              if (localZipEntry == null)
                break;
              File localTargetFile = getLibraryFile(paramContext, paramString1);
              // Removes every file whose name contains the base name, including the target, so
              // createNewFile can then succeed.
              deleteOldLibraries(paramContext, paramString1);
              try {
                if (!localTargetFile.createNewFile())
                  continue;
              }
              catch (IOException localIOException) {
                continue;
              }
              InputStream localInputStream = null;
              FileOutputStream localFileOutputStream = null;
              try {
                localInputStream = localZipFile.getInputStream(localZipEntry);
                localFileOutputStream = new FileOutputStream(localTargetFile);
                copyStream(localInputStream, localFileOutputStream);
              }
              catch (IOException localIOException) {
                continue;
              }
              finally {
                closeQuietly(localInputStream);
                closeQuietly(localFileOutputStream);
              }
              // File.setReadable and setExecutable exist from API 9; older systems fall back to
              // chmod.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localTargetFile.setReadable(true, false);
                localTargetFile.setExecutable(true, false);
                localTargetFile.setWritable(true);
              } else {
                try {
                  Runtime.getRuntime().exec("chmod 755 " + localTargetFile.getAbsolutePath());
                }
                catch (IOException localIOException) {
                }
              }
              break;
            }
          }
        }
        finally {
          closeQuietly(localZipFile);
        }
      }
      // Runs even when extraction failed, so a missing file surfaces as an UnsatisfiedLinkError
      // from System.load.
      System.load(localFile.getAbsolutePath());
      flag = true;
    }
    return flag;
  }

  private static File getLibraryFile(Context paramContext, String paramString) {
    String str = System.mapLibraryName(paramString);
    return new File(paramContext.getDir("lib", Context.MODE_PRIVATE), str);
  }

  private static void deleteOldLibraries(Context paramContext, String paramString) {
    // For example "foo-v2" becomes "foo", so older versioned copies are deleted as well.
    if (paramString.matches(".*-v[0-9]+$"))
      paramString = paramString.substring(0, paramString.lastIndexOf("-v"));
    File localFile1 = paramContext.getDir("lib", Context.MODE_PRIVATE);
    if ((localFile1.exists()) && (localFile1.isDirectory())) {
      File[] arrayOfFile = localFile1.listFiles();
      if (arrayOfFile != null) {
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++) {
          File localFile2 = arrayOfFile[j];
          if (localFile2.getName().contains(paramString))
            localFile2.delete();
        }
      }
    }
  }

  private static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    byte[] arrayOfByte = new byte[4096];
    int i;
    while ((i = paramInputStream.read(arrayOfByte)) != -1)
      paramOutputStream.write(arrayOfByte, 0, i);
  }

  private static void closeQuietly(Closeable paramCloseable) {
    if (paramCloseable != null)
      try {
        paramCloseable.close();
      }
      catch (IOException localIOException) {
      }
  }
}
