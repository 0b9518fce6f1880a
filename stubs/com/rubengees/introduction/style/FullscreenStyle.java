package com.rubengees.introduction.style;

/**
 * Part of the stand-in for the introduction-slides library (not served here): the introduction's
 * style, which the builder accepts; the stand-in's screen has one look only.
 */
public class FullscreenStyle {
}
