/*
 * Steps of a voice-training session, with a lenient lookup by name.
 */
package com.iflytek.voiceplatform.state;

public enum TrainingState
{
  idle, authorizing, getting_sample, creating_session, training, submiting_session, finish;

  /**
   * Null or unmatched names, including "idle" and "authorizing", yield idle. For example,
   * "training" gives training.
   */
  public static TrainingState fromName(String name)
  {
    return name == null ? idle : 
    		getting_sample.name().equals(name) ? getting_sample : 
    		creating_session.name().equals(name) ? creating_session : 
    		training.name().equals(name) ? training : 
    		submiting_session.name().equals(name) ? submiting_session : 
    		finish.name().equals(name) ? finish : idle;
  }
}
