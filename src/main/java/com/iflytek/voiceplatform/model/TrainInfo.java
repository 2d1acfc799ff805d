/*
 * Gathers the state of one training step: the session progress, the recorded audio, the voice
 * resource it belongs to, the model state and the recording state. Setting either the resource or
 * the progress calls linkSubSample, which attaches the sub-sample at the current progress index.
 * Because both setters call it, the order in which the two are set does not matter. Only progress,
 * audio, audio id and model state go to JSON, and equality and hashing rest solely on the progress
 * number.
 */
package com.iflytek.voiceplatform.model;

import java.util.List;

import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.RecordState;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrainInfo {

    private SessionProgress sessionProgress;

    /**
     * Starts at not_trained, and setState ignores null, so setting cannot clear it.
     */
    private ModelState state = ModelState.not_trained;

    private AudioFile audioFile;

    private VoiceResource resource;

    /**
     * Starts at -1, but fromJson stores 0 when "AudioId" is absent, because optLong defaults to 0.
     */
    private long audioId = -1;

    private RecordState recordState = RecordState.idle;

    public void setResource(VoiceResource resource) {
        this.resource = resource;

        // 设置信息和subSample进行关联
        linkSubSample();
    }

    public VoiceResource getResource() {
        return this.resource;
    }

    public SessionProgress getSessionProgress() {
        return sessionProgress;
    }

    public void setSessionProgress(SessionProgress sessionProgress) {
        this.sessionProgress = sessionProgress;
        linkSubSample();
    }

    /**
     * Gives -1 when no progress object is set; equals and hashCode both rely on this value.
     */
    public int getProgress() {
        return sessionProgress != null ? sessionProgress.getProgress() : -1;
    }

    public AudioFile getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(AudioFile audioFile) {
        this.audioFile = audioFile;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public ModelState getState() {
        return state;
    }

    public void setState(ModelState state) {
        if (state != null) {
            this.state = state;
        }
    }

    /**
     * 该次训练所属的会话的id
     *
     * @return 会话id
     */
    public String getResourceId() {
        VoiceResource resource = this.resource;
        return resource == null ? null : resource.getResourceId();
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public void setRecordState(RecordState state) {
        this.recordState = state;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrainInfo that = (TrainInfo) o;

        // Only the progress value is compared, so two infos with no progress object both give -1
        // and are equal.
        if (that.getProgress() != getProgress()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getProgress();
    }

    /**
     * Always replaces the progress and audio objects with new ones, even when their keys are
     * missing. In that case progress reads 0 and the audio fields take empty values. A "State"
     * that is not the exact name of a ModelState constant makes valueOf throw
     * IllegalArgumentException.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            SessionProgress progressInfo = new SessionProgress();
            progressInfo.fromJson(jsonObject.optJSONObject("SessionProgress"));
            // Going through the setter links the sub-sample if a resource is already present.
            setSessionProgress(progressInfo);

            AudioFile audioFile = new AudioFile();
            audioFile.fromJson(jsonObject.optJSONObject("AudioFile"));
            setAudioFile(audioFile);

            setAudioId(jsonObject.optLong("AudioId"));

            String stateName = jsonObject.optString("State");

            if (!StringUtils.isEmpty(stateName)) {
                setState(ModelState.valueOf(stateName));
            }
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * TrainInfo does not implement Cloneable, so Object.clone throws and the catch branch builds
     * the copy. The copy shares the same progress, audio and resource objects rather than
     * duplicating them. setResource then links a sub-sample into that shared progress object if
     * none is set yet.
     */
    private TrainInfo copy() {
        TrainInfo target;

        try {
            target = (TrainInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            target = new TrainInfo();
            target.setSessionProgress(sessionProgress);
            target.setState(state);
            target.setAudioFile(audioFile);
            target.setResource(resource);
            target.setAudioId(audioId);
            target.setRecordState(recordState);
        }

        return target;
    }

    /**
     * Links only when both the resource and the progress exist and no sub-sample is set yet. For
     * example, progress 2 with five sub-samples attaches the third one, while progress 5 with five
     * attaches nothing. An existing link is never replaced, so a later SessionProgress.setProgress
     * keeps the old sub-sample.
     */
    private void linkSubSample() {
        VoiceResource resource = this.resource;
        if (resource != null && sessionProgress != null
                && sessionProgress.getSubSample() == null) {
            SampleInfo sampleInfo = resource.getSampleInfo();
            if (sampleInfo != null) {
                int progress = sessionProgress.getProgress();
                List<SubSample> subSamples = sampleInfo.getSubSamples();
                if (subSamples != null && subSamples.size() > progress) {
                    sessionProgress.setSubSample(subSamples.get(progress));
                }
            }
        }
    }

    /**
     * The resource and recordState are not serialized, so fromJson cannot restore them.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (sessionProgress != null) {
            jsonObject.put("SessionProgress", sessionProgress.toJson());
        }

        if (audioFile != null) {
            jsonObject.put("AudioFile", audioFile.toJson());
        }

        jsonObject.put("AudioId", audioId);
        if (state != null) {
            jsonObject.put("State", this.state.name());
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            // Resource and recordState are appended as text so the log shows what toJson leaves
            // out.
            return toJson().toString() + " mSessionInfo= " + resource + " recordState= " + recordState;
        } catch (Exception e) {
            // nothing to do.
        }

        return "TrainInfo{" +
                "mAudioId=" + audioId +
                ", mState=" + state +
                ", mRecordState=" + recordState +
                '}';
    }
}
