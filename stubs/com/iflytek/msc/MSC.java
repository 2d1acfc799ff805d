package com.iflytek.msc;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud speech SDK (native library and its server, not served by any registry).
 * Speech synthesis: a session takes its parameters ("key=value,..."; a voice "vcn" is required)
 * and a GB2312 text, and QTTSAudioGet hands out 16 kHz mono 16-bit PCM made from that text, one
 * short tone per character, a pitch that follows the character, one character per call: status 1,
 * and 2 with the last. "ced" is the text position (in bytes) reached so far, "upflow" and
 * "downflow" the bytes sent and received. Values go into the caller's buffer as digits, NUL
 * padded, as the native library does. The recognizer calls, which nothing starts, only answer.
 */
public final class MSC {
    /** A missing or wrong parameter, such as no voice. */
    public static final int ERROR_INVALID_PARA = 10106;
    /** A session handle that no session has. */
    public static final int ERROR_INVALID_HANDLE = 10108;

    private static final int SAMPLE_RATE = 16000;
    private static final int TONE_SAMPLES = SAMPLE_RATE / 10;
    private static final int PAUSE_SAMPLES = SAMPLE_RATE / 40;

    private static final Map<String, TtsSession> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private static final class TtsSession {
        byte[] text = new byte[0];
        int pos;
        long upflow;
        long downflow;
    }

    private MSC() {
    }

    public static int login(byte[] params, Context context, boolean log) {
        return 0;
    }

    public static int logout() {
        return 0;
    }

    public static int QTTSInit(byte[] params) {
        return 0;
    }

    public static int QTTSFini() {
        SESSIONS.clear();
        return 0;
    }

    public static char[] QTTSSessionBegin(byte[] params, MSCSessionInfo info) {
        String text = string(params);
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        String voice = values.get("vcn");
        if (voice == null || voice.isEmpty()) {
            info.errorcode = ERROR_INVALID_PARA;
            return null;
        }
        TtsSession session = new TtsSession();
        session.upflow = params.length;
        String handle = "tts" + NEXT_ID.incrementAndGet();
        SESSIONS.put(handle, session);
        info.errorcode = 0;
        info.sesstatus = 0;
        return handle.toCharArray();
    }

    public static int QTTSTextPut(char[] handle, byte[] text) {
        TtsSession session = session(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        session.text = text;
        session.pos = 0;
        session.upflow += text.length;
        return 0;
    }

    public static byte[] QTTSAudioGet(char[] handle, MSCSessionInfo info) {
        TtsSession session = session(handle);
        if (session == null) {
            info.errorcode = ERROR_INVALID_HANDLE;
            return null;
        }
        info.errorcode = 0;
        if (session.pos >= session.text.length) {
            info.sesstatus = 2;
            return null;
        }
        int first = session.text[session.pos] & 0xff;
        int width = first < 0x80 || session.pos + 1 >= session.text.length ? 1 : 2;
        int code = width == 1 ? first : (first << 8) | (session.text[session.pos + 1] & 0xff);
        session.pos += width;
        byte[] pcm = tone(200 + (code % 40) * 20);
        session.downflow += pcm.length;
        info.sesstatus = session.pos >= session.text.length ? 2 : 1;
        return pcm;
    }

    public static int QTTSGetParam(char[] handle, byte[] key, MSCSessionInfo info) {
        TtsSession session = session(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        long value;
        switch (string(key)) {
        case "ced":
            value = session.pos;
            break;
        case "upflow":
            value = session.upflow;
            break;
        case "downflow":
            value = session.downflow;
            break;
        default:
            return ERROR_INVALID_PARA;
        }
        byte[] digits = String.valueOf(value).getBytes();
        if (info.buffer == null || info.buffer.length < digits.length) {
            info.buffer = new byte[digits.length];
        }
        Arrays.fill(info.buffer, (byte) 0);
        System.arraycopy(digits, 0, info.buffer, 0, digits.length);
        return 0;
    }

    public static int QTTSSessionEnd(char[] handle, byte[] hints) {
        return handle != null && SESSIONS.remove(new String(handle)) != null ? 0 : ERROR_INVALID_HANDLE;
    }

    public static int QMSPSetParam(byte[] key, byte[] value) {
        return 0;
    }

    public static char[] QISRSessionBegin(byte[] grammar, byte[] params, MSCSessionInfo info) {
        info.errorcode = 0;
        return ("isr" + NEXT_ID.incrementAndGet()).toCharArray();
    }

    public static int QISRRegisterNotify(char[] handle, String resultCb, String statusCb,
            String errorCb, Object userData) {
        return 0;
    }

    public static int QISRGetParam(char[] handle, byte[] key, MSCSessionInfo info) {
        return ERROR_INVALID_PARA;
    }

    public static int QISRSetParam(char[] handle, byte[] key, byte[] value) {
        return 0;
    }

    public static int QISRAudioWrite(char[] handle, byte[] data, int length, int status,
            MSCSessionInfo info) {
        info.errorcode = 0;
        return 0;
    }

    public static byte[] QISRGetResult(char[] handle, MSCSessionInfo info) {
        info.errorcode = 0;
        return null;
    }

    public static int QISRSessionEnd(char[] handle, byte[] hints) {
        return 0;
    }

    private static TtsSession session(char[] handle) {
        return handle == null ? null : SESSIONS.get(new String(handle));
    }

    /** The native calls take C strings: a trailing NUL ends them. */
    private static String string(byte[] bytes) {
        try {
            String text = new String(bytes, "GB2312");
            int end = text.indexOf('\0');
            return end >= 0 ? text.substring(0, end) : text;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tone of the given frequency, then a short pause. */
    private static byte[] tone(int frequency) {
        byte[] pcm = new byte[(TONE_SAMPLES + PAUSE_SAMPLES) * 2];
        for (int i = 0; i < TONE_SAMPLES; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }
}
