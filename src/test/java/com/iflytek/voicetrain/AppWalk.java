/*
 * Runs the app from its launcher activity under Robolectric and carries out a script of steps read
 * from the "steps" system property, playing the user, the clock and the microphone. It keeps its
 * own stack of ActivityControllers: open pushes and sets up an activity, and waitMillis advances
 * the main looper while turning activities the app starts or finishes into pushes and pops with
 * matching lifecycle calls. Steps find views by resource id name or by text across the windows
 * from the top activity up. After every step, report draws those windows into a numbered PNG and
 * prints their texts and any new toast.
 */
package com.iflytek.voicetrain;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.PassportHost;
import stubserver.StubServer;

/**
 * The start command (see README): launches the app from the manifest's launcher under Robolectric
 * with the stand-in server running, and plays the host's part only. Steps come from the system
 * property "steps", separated by ';':
 * tap:TEXT_OR_ID, type:ID=TEXT, sms:ID=PHONE (types the SMS code the server sent to PHONE), back,
 * wait:MS, grant, mic:tone | mic:silence | mic:FILE.wav, shot.
 * After each step it saves target/walk/NN.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWalk {
    /**
     * Controllers in the order they were opened; the last one is the top activity that steps and
     * reports act on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File out = new File(System.getProperty("walk.out", "target/walk"));
    private Application app;
    /**
     * Counts saved screens, which are named 00.png, 01.png and so on.
     */
    private int shots;
    /**
     * Prevents reprinting the latest toast after every later step. A new toast with the same text
     * as the previous one is not printed either.
     */
    private String lastToast;
    private PassportHost passport;

    @Test
    public void walk() throws Exception {
        // The passport host is kept so the sms step can read the code it sent.
        passport = (PassportHost) StubServer.start().host("passport.service.example");
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source the app plays reports a 1500 ms duration and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        microphone("tone");
        out.mkdirs();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Launches the first activity that answers MAIN/LAUNCHER in the app's own package; finding
        // none throws.
        launcher.setClassName(app, found.get(0).activityInfo.name);
        open(launcher);
        waitMillis(300);
        report("launch");
        // Blank entries, such as one after a trailing ';', are skipped, and each step is trimmed
        // before it runs and is reported.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
                report(step.trim());
            }
        }
    }

    private void run(String step) throws Exception {
        // Splits at the first ':', so an argument may itself contain ':', as a file path can. type
        // and sms split their argument again at the first '=', so "type:name=a=b" types "a=b" into
        // the view named name.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap":
                View target = find(arg);
                if (target == null) {
                    throw new AssertionError("nothing to tap: " + arg);
                }
                target.performClick();
                break;
            case "type":
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                // If the back press finishes the top activity, the following waitMillis pops it.
                top().onBackPressed();
                break;
            case "wait":
                waitMillis(Long.parseLong(arg));
                // wait returns without the 300 ms settle that every other step gets.
                return;
            case "grant":
                // Grants RECORD_AUDIO app-wide, then answers the top activity's last permission
                // request. The zero-filled results report every requested permission as
                // PackageManager.PERMISSION_GRANTED, which is 0.
                shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
                Activity activity = top();
                if (shadowOf(activity).getLastRequestedPermission() != null) {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    int[] results = new int[asked.requestedPermissions.length];
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                break;
            case "sms":
                String phone = arg.substring(arg.indexOf('=') + 1);
                // Polls up to 50 times 100 ms for the code the passport host sent to that phone,
                // then types it into the named field.
                for (int i = 0; i < 50 && passport.sentCode(phone) == null; i++) {
                    waitMillis(100);
                }
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(passport.sentCode(phone));
                break;
            case "mic":
                microphone(arg);
                break;
            case "shot":
                // shot needs no action of its own, since the report after every step saves the
                // screen.
                break;
            default:
                throw new AssertionError("unknown step: " + step);
        }
        waitMillis(300);
    }

    /** Lets the clock and the app's threads run, starting and closing activities as a phone would. */
    private void waitMillis(long millis) throws Exception {
        // The end is measured on the looper clock, which idleFor advances 50 ms a round, so 300 ms
        // takes 6 rounds. The do-while makes even 0 ms run one round.
        long end = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The real sleep gives the app's background threads time to post their results to the
            // main looper.
            Thread.sleep(20);
            // At most one started activity is opened per round. Intents for other packages are
            // consumed and ignored.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            }
            // Pops every finishing activity with pause, stop and destroy, and restarts and resumes
            // whichever activity is then on top.
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        } while (SystemClock.uptimeMillis() < end);
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            // The current top is paused and stopped before the new activity is created and brought
            // to resumed by setup().
            stack.get(stack.size() - 1).pause().stop();
        }
        // The intent's component class is loaded by name and must be an Activity; an intent
        // without a component fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The topmost shown view whose id name or text matches. */
    private View find(String key) {
        List<View> roots = roots();
        // Windows are searched from the last added, so a dialog over the activity is matched
        // before the activity's own views.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last first, so of overlapping matches the one drawn on top
            // wins, and a match inside a subtree comes before the subtree's root itself. Each such
            // match is lifted to its nearest clickable ancestor.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return clickable(found);
                }
            }
        }
        // Views without a positive id cannot match by id. Text is trimmed before comparison, but
        // the key is not.
        boolean idMatch = view.getId() > 0 && key.equals(idName(view));
        boolean textMatch = view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText()).trim());
        return idMatch || textMatch ? view : null;
    }

    /** A text inside a clickable row taps the row. */
    private static View clickable(View view) {
        View current = view;
        while (current != null && !current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        // Falls back to the original view when no ancestor up to the window root is clickable.
        return current != null && current.isClickable() ? current : view;
    }

    private String idName(View view) {
        try {
            return app.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The windows from the top activity's up (its dialogs, popups). */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            // WindowManagerGlobal keeps every window root in the private list mViews, in the order
            // the windows were added; the list is copied before it is sliced.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
            // Windows below the top activity's decor view belong to activities beneath it and are
            // left out. If the decor view is absent, indexOf gives -1 and every window is kept.
            int from = all.indexOf(top().getWindow().getDecorView());
            return all.subList(Math.max(0, from), all.size());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the screen (every window, bottom to top) as a PNG and prints the visible texts. */
    private void report(String step) throws Exception {
        List<View> roots = roots();
        View screen = top().getWindow().getDecorView();
        // At least 1x1, because a decor view that is not laid out yet has zero size, which
        // createBitmap rejects.
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        StringBuilder texts = new StringBuilder();
        for (View root : roots) {
            if (!root.isShown() || root.getWidth() == 0) {
                continue;
            }
            int save = canvas.save();
            // The activity window is drawn at the top and centred horizontally, while other
            // windows are centred on both axes. For example, a 600 px wide dialog on a 1080 px
            // screen shifts 240 px right.
            canvas.translate((width - root.getWidth()) / 2f, root == screen ? 0 : (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
            collectTexts(root, texts);
        }
        File file = new File(out, String.format("%02d.png", shots++));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("== " + step + " -> " + file + " [" + top().getClass().getSimpleName() + "]");
        System.out.println(texts.toString().trim());
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
    }

    /** Shown and inside the window (pages beside the current one are not). */
    private static boolean onScreen(View view) {
        // getGlobalVisibleRect is false for a view lying wholly outside its window, so such views
        // and their subtrees are neither tapped nor printed.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Edit fields are bracketed to tell entered text from labels. Texts are joined
                // with " | ", parents before children.
                texts.append(view instanceof EditText ? "[" + text + "]" : text).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The microphone's input: a 440 Hz tone, silence, or the PCM of a 16-bit WAV file, looped. */
    private static void microphone(String kind) throws Exception {
        // tone and silence go to Phone.microphone as 8000 and 0; anything else is read as the path
        // of a WAV file.
        if (kind.equals("tone") || kind.equals("silence")) {
            Phone.microphone(kind.equals("tone") ? 8000 : 0);
            return;
        }
        final byte[] wav;
        try (RandomAccessFile file = new RandomAccessFile(kind, "r")) {
            // Skips a 44-byte header and keeps the rest as the PCM to play.
            wav = new byte[(int) file.length() - 44];
            file.seek(44);
            file.readFully(wav);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // position survives between reads, so the audio loops across calls: with 10 bytes
                // of PCM, three reads of 4 return bytes 0-3, 4-7, then 8, 9, 0, 1. Each read fills
                // the requested size and reports that size.
                for (int i = offset; i < offset + size; i++) {
                    data[i] = wav[position];
                    position = (position + 1) % wav.length;
                }
                return size;
            }
        });
    }
}
