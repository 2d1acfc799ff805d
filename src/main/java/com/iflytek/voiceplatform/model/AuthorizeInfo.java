/*
 * Carries one count of remaining training attempts, with a getter, a setter and a toString that
 * prints it.
 */
package com.iflytek.voiceplatform.model;

public final class AuthorizeInfo {
    private int leftTrainTimes;

    public int getLeftTrainTimes() {
        return leftTrainTimes;
    }

    public void setLeftTrainTimes(int leftTrainTimes) {
        this.leftTrainTimes = leftTrainTimes;
    }

    @Override
    public String toString() {
        return "AuthorizeInfo{" +
                "mLeftTrainTimes=" + leftTrainTimes +
                '}';
    }
}
