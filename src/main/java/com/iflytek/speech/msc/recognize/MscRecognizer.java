/*
 * Runs one recognition session at a time on a CallbackHandler thread, driving MscEngine through
 * login, session begin, callback registration, audio writes, audio end and session end. Callers
 * post messages whose what code selects a step in MessageProcessHandler.execute, so engine calls
 * happen in queue order on one thread. Native status, result and error callbacks come back into
 * the same handler and are ignored unless their session id matches the engine's current one.
 * mState is read and written only through synchronized accessors; doAbort moves it to CANCELING
 * and queues an end message, and onAsrEnd or a failed begin puts it back to IDLE.
 */
package com.iflytek.speech.msc.recognize;

import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.msc.MscLog;
import com.iflytek.os.thread.CallbackHandler;
import com.iflytek.os.thread.config.ThreadType;
import com.iflytek.speech.msc.recognize.callback.RecognizerCallback;
import com.iflytek.vad.VadEngine;

public final class MscRecognizer {
    private static final byte[] EMPTY = new byte[0];
    private MessageProcessHandler mMessageProcess;
    RecognizerCallback mRecognizerCallback;
    int mAudioSource;
    String mError;
    MscEngine mMSCEngine;
    private int mState;
    String mUserParams;
    int timeout;
    /**
     * Counts status callbacks with epStatus 100000 since the last result; onRsltCb resets it to 0.
     */
    int waitCount;
    /**
     * With interval 0 the product waitCount * interval stays 0, so the timeout check in onStusCb
     * fires only when timeout is 0 or less.
     */
    int interval = 0;
    /**
     * Set once getResult sees status 5; after that onAsrPutData drops further audio.
     */
    boolean resultReceived;
    boolean isMayTimeout;
    /**
     * Replaced with a new instance at each onAsrBegin, so every offset is measured from that
     * session's start.
     */
    SessionTimings timings = new SessionTimings();

    static class MessageProcessHandler extends CallbackHandler {
        final MscRecognizer mRecognizer;
        /**
         * Holds the payload of the message being handled; onClear and onQuit drop it.
         */
        RecognizeMessage mMscMessage = null;

        public MessageProcessHandler(MscRecognizer recognizer, ThreadType type, int threadType) {
            super(type, threadType);
            this.mRecognizer = recognizer;
        }

        @Override
        public void execute(Message msg) {
            byte[] audioData = null;
            // Codes: 0 uninit, 1 init, 2 begin, 3 audio end, 4 end, 5 audio data, 8 clear, 9 quit;
            // any other code is ignored.
            switch (msg.what) {
                case 0:
                    onAsrUninit();
                    return;
                case 1:
                    onAsrInit();
                    return;
                case 2:
                    // data carries the begin parameters and extra the app info; a message without
                    // obj does nothing.
                    this.mMscMessage = msg.obj != null ? (RecognizeMessage) msg.obj : null;
                    if (this.mMscMessage != null) {
                        onAsrBegin((String) this.mMscMessage.data, (String) this.mMscMessage.extra);
                        return;
                    }
                    return;
                case 3:
                    onAsrAudioEnd();
                    return;

                case 4: {
                    String endInfo = null;
                    // obj may be null here, in which case null is passed on as the end info.
                    this.mMscMessage = (RecognizeMessage) msg.obj;
                    if (this.mMscMessage != null) {
                        endInfo = (String) this.mMscMessage.data;
                    }
                    onAsrEnd(endInfo);
                    return;
                }
                case 5:
                    RecognizeMessage recognizeMessage = msg.obj != null ? (RecognizeMessage) msg.obj : null;
                    this.mMscMessage = recognizeMessage;
                    if (recognizeMessage != null) {
                        if (this.mMscMessage.data != null) {
                            audioData = (byte[]) this.mMscMessage.data;
                        } else {
                            // A null payload becomes an empty array, so MscEngine.putAudio writes
                            // it with status 2 instead of ending the audio; extra is the length
                            // and defaults to 0.
                            audioData = new byte[0];
                        }
                        onAsrPutData(audioData, this.mMscMessage.extra != null ? ((Integer) this.mMscMessage.extra).intValue() : 0);
                        return;
                    }
                    return;
                case 8:
                    onClear();
                    return;
                case 9:
                    onQuit();
                    return;
                default:
                    return;
            }
        }

        /**
         * Public so doAbort can empty the queue from the caller's thread before posting its end
         * message.
         */
        public void clearCallbacksAndMessages() {
            super.removeCallbacksAndMessages(null);
        }

        void onClear() {
            super.removeCallbacksAndMessages(null);
            this.mMscMessage = null;
        }

        void onQuit() {
            super.removeCallbacksAndMessages(null);
            this.mMscMessage = null;
        }

        /**
         * setParams clears the engine's logged-in flag, so the next onAsrBegin logs in again with
         * these parameters.
         */
        void onAsrInit() {
            MscEngine mscEngine = this.mRecognizer.mMSCEngine;
            MscRecognizer mscRecognizer = this.mRecognizer;
            mscEngine.setParams(mscRecognizer.mUserParams, mscRecognizer.timeout);
            VadEngine.initialize();
            MscLog.appendLog("onAsrInit");
        }

        void onAsrUninit() {
            // Pending messages are dropped first so no queued audio reaches the engine after the
            // session is ended; endSession does nothing if no session is open.
            super.removeCallbacksAndMessages(null);
            this.mMscMessage = null;
            this.mRecognizer.mMSCEngine.endSession("unint\0");
            this.mRecognizer.mMSCEngine.logout();
            onQuit();
            MscLog.appendLog("onAsrUninit");
        }

        void onAsrPutData(byte[] audioData, int dataLen) {
            // Audio is dropped while IDLE or CANCELING or once the final result has arrived; a
            // failed write aborts, which queues the end step.
            if (this.mRecognizer.getState() != RecognizeState.IDLE && this.mRecognizer.getState() != RecognizeState.CANCELING && !this.mRecognizer.resultReceived) {
                this.mRecognizer.timings.markFirstAudio();

                if (!this.mRecognizer.mMSCEngine.putAudio(audioData, dataLen)) {
                    this.mRecognizer.mError = "putAudioData error";
                    MscLog.appendLog(this.mRecognizer.mError);
                    this.mRecognizer.abortRecognize("AppAbort");
                }
            }
        }

        /**
         * Login, begin and callback registration must all succeed; any failure ends the session,
         * if one was opened, and returns the state to IDLE.
         */
        void onAsrBegin(String beginParams, String appInfo) {
            // Fresh timings for each session, measured from its start.
            this.mRecognizer.timings = new SessionTimings();
            // Login
            if (this.mRecognizer.mMSCEngine.login()) {
                // Records session setup time only after login succeeds.
                this.mRecognizer.timings.markEngineStart();
                // Begin session
                if (this.mRecognizer.mMSCEngine.beginSession(beginParams, this.mRecognizer.mAudioSource, this.mRecognizer.interval)) {
                    // Register notifications (result, status, error)
                    if (this.mRecognizer.mMSCEngine.registerNotify("onRsltCb", "onStusCb", "onErrCb", this)) {
                        // On success the state is left as is; callbacks and later messages drive
                        // the session from here.
                        return;
                    }
                }
            }
            this.mRecognizer.mError = "onAsrBegin error";
            MscLog.appendLog(this.mRecognizer.mError);
            this.mRecognizer.mMSCEngine.endSession(this.mRecognizer.mError);
            this.mRecognizer.setState(RecognizeState.IDLE);
        }

        /**
         * Stale callbacks for an ended session fail the id check because getSessionId returns null
         * once endSession has cleared the handle.
         */
        void onStusCb(char[] sessionId, int epStatus, int recogStatus, int errorCode, byte[] resultData) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("SPEECH_MscRecognizer", "onStusCb type = " + epStatus + ", status = " + recogStatus);
            }
            if (sessionId != null && String.valueOf(sessionId).equals(this.mRecognizer.mMSCEngine.getSessionId())) {
                switch (epStatus) {
                    case 4:
                        // epStatus 4 arms isMayTimeout and records the first slow-network time.
                        this.mRecognizer.isMayTimeout = true;
                        this.mRecognizer.timings.markNetSlow();
                        this.mRecognizer.mError = "onAsrEnd.getResult maybetimeout";
                        MscLog.appendLog(this.mRecognizer.mError);
                        return;
                    case 100000:
                        this.mRecognizer.waitCount++;
                        // When isMayTimeout is armed, this call only disarms it, though waitCount
                        // has still grown.
                        if (this.mRecognizer.isMayTimeout) {
                            this.mRecognizer.isMayTimeout = false;
                            this.mRecognizer.mError = "onAsrEnd.getResult maybetimeout";
                            MscLog.appendLog(this.mRecognizer.mError);
                            return;
                        } else if ((this.mRecognizer.waitCount * this.mRecognizer.interval) >= this.mRecognizer.timeout) {
                            this.mRecognizer.mError = "onAsrEnd.getResult timeout";

                            MscLog.appendLog(this.mRecognizer.mError);
                            if (this.mRecognizer.mRecognizerCallback != null) {
                            }
                            return;

                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        }

        /**
         * Resets the wait counter, hands the buffer to the engine and runs the status through
         * getResult; status 5 aborts the session, queuing the end step that returns to IDLE.
         */
        void onRsltCb(char[] sessionId, byte[] result, int resultLen, int recogStatus) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("SPEECH_MscRecognizer", "onRsltCb resultstatus = " + recogStatus);
            }
            if (sessionId != null && String.valueOf(sessionId).equals(this.mRecognizer.mMSCEngine.getSessionId())) {
                this.mRecognizer.waitCount = 0;
                this.mRecognizer.mMSCEngine.setResultBuffer(result);
                if (getResult(recogStatus) == 5) {
                    this.mRecognizer.doAbort("AppAbort");
                }
            }
        }

        /**
         * Only records the error code; state and queue are left unchanged.
         */
        void onErrCb(char[] sessionId, int errorCode, byte[] errorData) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("SPEECH_MscRecognizer", "onErrCb errorcode = " + errorCode);
            }
            if (sessionId != null && String.valueOf(sessionId).equals(this.mRecognizer.mMSCEngine.getSessionId())) {
                this.mRecognizer.mError = "onErrCb" + errorCode;
                MscLog.appendLog(this.mRecognizer.mError);
            }
        }

        void onAsrAudioEnd() {
            this.mRecognizer.timings.markLastAudio();
            // endAudio sends the end marker once per session, so repeated calls after the first
            // return true without writing.
            if (!this.mRecognizer.mMSCEngine.endAudio()) {
                this.mRecognizer.mError = "onAsrEnd.endPutData error";
                MscLog.appendLog(this.mRecognizer.mError);
            }
        }

        void onAsrEnd(String recogErrInfo) {
            // Timings are sent while the session handle is still live, because setParam does
            // nothing once endSession has cleared it.
            this.mRecognizer.mMSCEngine.setParam("sessinfo", this.mRecognizer.timings.toJsonString());
            if (this.mRecognizer.mRecognizerCallback != null) {
                this.mRecognizer.mMSCEngine.getUpflow();
                this.mRecognizer.mMSCEngine.getDownflow();
            }
            this.mRecognizer.mMSCEngine.endSession(recogErrInfo);
            // Drops anything queued behind the end so no step runs against the closed session.
            onClear();
            this.mRecognizer.setState(RecognizeState.IDLE);
            MscLog.appendLog(recogErrInfo);
        }

        private int getResult() {
            // Polls the engine for the status and applies the same bookkeeping as the callback
            // path.
            return getResult(this.mRecognizer.mMSCEngine.getResultStatus());
        }

        /**
         * Status 0 clears the timeout flag and marks the first result; status 5 also marks the
         * last result and sets resultReceived; every status is returned unchanged.
         */
        public int getResult(int resultStatus) {
            switch (resultStatus) {
                case 0:
                    this.mRecognizer.isMayTimeout = false;
                    this.mRecognizer.timings.markFirstResult();
                    if (this.mRecognizer.mRecognizerCallback != null) {
                    }
                    break;
                case 5:
                    this.mRecognizer.isMayTimeout = false;
                    SessionTimings sessionTimings = this.mRecognizer.timings;
                    sessionTimings.markLastResult();
                    this.mRecognizer.resultReceived = true;
                    break;
            }
            return resultStatus;
        }
    }

    public final synchronized void abortRecognize(String error) {
        MscLog.appendLog("AbortRecognize");
        doAbort(error);
    }

    /**
     * Repeated aborts in IDLE or CANCELING do nothing, so at most one end message is queued per
     * session.
     */
    final synchronized void doAbort(String errorInfo) {
        if (getState() == RecognizeState.IDLE || getState() == RecognizeState.CANCELING) {
            MscLog.appendLog("NoNeedAbortRecognize");
        } else if (this.mMessageProcess == null) {
            this.mError = "abortRecognize.mMessageProcess=null";
            MscLog.appendLog(this.mError);
        } else {
            // Queued audio is removed before the state change so no data message runs ahead of the
            // end step.
            this.mMessageProcess.clearCallbacksAndMessages();
            setState(RecognizeState.CANCELING);
            RecognizeMessage msg = new RecognizeMessage(this);
            msg.type = RecognizeMessageType.END;
            msg.data = errorInfo;
            // what 4 routes to onAsrEnd, with errorInfo passed as the end info.
            this.mMessageProcess.sendMessage(this.mMessageProcess.obtainMessage(4, msg));
        }
    }

    /**
     * Synchronized because callers and the handler thread both read and write the state.
     */
    final synchronized int getState() {
        return this.mState;
    }

    private synchronized void setState(int value) {
        this.mState = value;
    }
}
