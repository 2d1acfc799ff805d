/*
 * Captures 16-bit mono PCM in 40 ms frames. Start and release run as messages on RecorderHandler.
 * Reads come from PositionListener on each period notification, or from ReadLoop polling every 20
 * ms once notifications lag by more than 80 ms or the 80 ms ReadTimerTask fires before a second
 * frame arrives. Every read goes through readData under the static lock, which also guards
 * flushQueue and release. Frames are dropped until a non-zero byte appears and are then delivered
 * in batches of five. 125 silent reads end the session with onStop.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.iflytek.b.b.thread.TaskDispatcher;
import com.iflytek.b.b.util.SdkLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

final class PcmRecorder
{
    AudioRecord audioRecord = null;
    private byte[] buffer;
    RecordCallback callback;
    /**
     * Total bytes read in this session. Once it is positive, the next successful read cancels the
     * startup timer.
     */
    int bytesRead = 0;
    /**
     * Volatile because PositionListener reads it outside the lock to decide whether to skip its
     * read.
     */
    volatile boolean polling;
    private long startTime;
    /**
     * The default Handler constructor binds to the Looper of the constructing thread, so a
     * PcmRecorder must be created on a thread that has one.
     */
    private Handler handler = new RecorderHandler(this);
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new PositionListener(this);
    private Runnable readLoop = new ReadLoop(this);
    /**
     * Time of the last successful read, 0 before the first. A gap of more than 80 ms (two frames)
     * switches reading to polling.
     */
    long lastReadTime;
    Timer readTimer;
    TimerTask readTask;
    boolean hasSignal = false;
    /**
     * Counted in 40 ms steps per read, not taken from the clock, so reaching 5000 means 125 reads
     * without a non-zero byte.
     */
    int silentMs;
    /**
     * Static, so all PcmRecorder instances share one lock.
     */
    static final byte[] lock = new byte[0];
    /**
     * Its capacity equals batchSize, and readData drains it whenever it reaches that size, so add
     * never finds it full.
     */
    private ArrayBlockingQueue<byte[]> queue;
    private int batchSize = 5;
    /**
     * Reused for every batch, so onData receivers must copy the bytes before the next batch
     * overwrites them.
     */
    private byte[] batchBuffer;
    int warmupCount = 0;

    public PcmRecorder(int audioSource, int sampleRate)
    {
        // Example at 16000 Hz: sampleCnt is 640 samples per 40 ms, bufferSize is 640*16/8 = 1280
        // bytes, recordSize is 12800 bytes and batchBuffer is 6400 bytes. At 8000 Hz each of these
        // halves.
        int sampleCnt = sampleRate * 40 / 1000;
        int channelCnt = 1;
        int sampleBits = 16;
        int bufferSize = sampleCnt * sampleBits * channelCnt / 8;
        int recordSize = bufferSize * 10;

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if(SdkLogger.isEnabled()) {
            SdkLogger.warn("PcmRecorder", "MinBufferSize = "
                    + minBufferSize + ", recordBufferSize = " + recordSize
                    + ", bufferSize = " + bufferSize);
        }
        // AudioRecord rejects buffers below its minimum, so the ten-frame size is raised to that
        // minimum when it is smaller.
        if(recordSize < minBufferSize) {
            recordSize = minBufferSize;
        }
        this.audioRecord = new AudioRecord(audioSource, sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recordSize);
        this.audioRecord.setRecordPositionUpdateListener(this.positionListener);
        // A notification every sampleCnt frames fires PositionListener about every 40 ms, which
        // matches one buffer read.
        this.audioRecord.setPositionNotificationPeriod(sampleCnt);
        this.buffer = (new byte[bufferSize]);
        this.batchBuffer = new byte[batchSize * bufferSize];
        this.queue = new ArrayBlockingQueue<byte[]>(batchSize);
        this.silentMs = 0;
    }

    public PcmRecorder()
    {
        this(MediaRecorder.AudioSource.MIC,16000);
    }

    /**
     * Every caller holds lock, which keeps this method from racing flushQueue and release.
     */
    final void readData()
    {
        if(audioRecord == null) {
            return;
        }
        int read = this.audioRecord.read(this.buffer, 0, this.buffer.length);
        if(warmupCount < 2)
        {
            warmupCount++;
        }
        if(read > 0)
        {
            // The first frame is read before the startup timer exists, so only later reads cancel
            // it.
            if(bytesRead>0)
            {
                stopTimers();
            }
            bytesRead += read;
            if (!hasSignal) {
                for (int i = 0; i<read; i++) {
                    if (buffer[i]!=0) {
                        hasSignal = true;
                        break;
                    }
                }
                // Give up after 5 s of reads without any non-zero sample.
                silentMs += 40;
                if (silentMs>=5000) {
                    if (callback != null) {
                        callback.onStop();
                    }
                    return;
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Example: if notifications arrive at 0 ms and 100 ms, the 100 ms gap exceeds 80 ms
            // and reading moves to ReadLoop.
            if (!polling && lastReadTime>0 && (currentTimeMillis-lastReadTime)>80)
            {
                startReadLoop();
            }
            lastReadTime = currentTimeMillis;
            if(hasSignal)
            {
                if(batchSize > 1)
                {
                    byte[] dataRead = new byte[read];
                    System.arraycopy(buffer, 0, dataRead, 0, read);
                    queue.add(dataRead);
                    // At 16 kHz, five 1280-byte frames give one onData call of 6400 bytes,
                    // covering 200 ms.
                    if(queue.size() >= batchSize)
                    {
                        int pos = 0;
                        while (!queue.isEmpty())
                        {
                            byte[] data = queue.poll();
                            if(data != null)
                            {
                                System.arraycopy(data, 0, batchBuffer, pos, data.length);
                                pos += data.length;
                            }
                        }
                        if(this.callback != null) {
                            this.callback.onData(batchBuffer, pos);
                        }
                    }
                }else if(this.callback != null) {
                    this.callback.onData(buffer, read);
                }
            }
        } else if (!hasSignal) {
            silentMs += 40;
            if (silentMs>=5000) {
                if (callback != null) {
                    callback.onStop();
                }
            }
        }
    }

    /**
     * Empties the queue and returns its frames joined, or null when it was empty.
     */
    public final byte[] flushQueue()
    {
        byte[] attachData = null;
        // Holding lock keeps readData from adding or draining frames between the length sum and
        // the copy.
        synchronized (lock) {
            if(queue != null)
            {
                int size = queue.size();
                if(size > 0)
                {
                    int len = 0;
                    for (byte[] data : queue)
                    {
                        len += data.length;
                    }
                    attachData = new byte[len];
                    int pos = 0;
                    while (!queue.isEmpty())
                    {
                        byte[] data = queue.poll();
                        if(data != null){
                            System.arraycopy(data, 0, attachData, pos, data.length);
                            pos += data.length;
                        }
                    }
                }
            }
        }
        return attachData;
    }

    public final void setCallback(RecordCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Only posts the start message; the AudioRecord actually starts on the handler's thread. The
     * request is refused when there is no AudioRecord, when it failed to initialize, or when it is
     * already recording.
     */
    public final boolean startRecording()
    {
        boolean result = false;
        if(SdkLogger.isEnabled()) {
            SdkLogger.debug("PcmRecorder", "startRecording");
        }
        if(audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED &&
            audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
        {
            handler.sendEmptyMessage(0);
            startTime = System.currentTimeMillis();
            result = true;
        }
        return result;
    }

    final void stopTimers()
    {
        if(readTimer != null)
        {
            readTimer.cancel();
            readTimer.purge();
            readTimer = null;
        }
        if(readTask !=null)
        {
            readTask.cancel();
            readTask = null;
        }
    }

    final void startReadLoop()
    {
        // polling means the poll loop owns reading; position callbacks skip reads while it is set.
        synchronized (lock){
            if(!polling) {
                polling = true;
                TaskDispatcher.execute(readLoop);
            }
        }
    }

    /**
     * Example: a stop 200 ms after start is handled 500 ms later, about 700 ms after start. A stop
     * 600 ms after start releases at once.
     */
    public final void stopRecording()
    {
        if (System.currentTimeMillis()-this.startTime<500)
        {
            this.handler.sendEmptyMessageDelayed(1, 500);
        }
        else
        {
            this.handler.sendEmptyMessage(1);
        }
    }

    public final boolean isRecording()
    {
        return audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }
}
