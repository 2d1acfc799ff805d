/*
 * Voice model states: not trained, recording finished, upload finished.
 */
package com.iflytek.voiceplatform.state;

public enum ModelState
{
  not_trained, record_finish, upload_finish
}
