/*
 * Declares an empty final class with no fields or methods.
 */
package com.iflytek.voicetrain.ui.main.personal;

public final class PersonalConstants {
}
