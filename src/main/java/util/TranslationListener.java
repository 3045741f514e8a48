/*
 * Lets callers always show some text, either the translation or the original.
 */
package util;

/**
 * Told the translated text, or on failure the original text to show as it is.
 */
public interface TranslationListener {
    void onTranslated(String translatedText);

    void onError(String originalText);
}
