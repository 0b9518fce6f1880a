package com.rubengees.introduction.entity;

/**
 * Part of the stand-in for the introduction-slides library (not served here): one slide, given
 * as resource ids, with an optional option.
 */
public class Slide {
    public int title;
    public int description;
    public int color;
    public int image;
    public Option option;

    /** Sets the title string. */
    public Slide withTitle(int title) {
        this.title = title;
        return this;
    }

    /** Sets the description string. */
    public Slide withDescription(int description) {
        this.description = description;
        return this;
    }

    /** Sets the background colour. */
    public Slide withColorResource(int color) {
        this.color = color;
        return this;
    }

    /** Sets the image drawable. */
    public Slide withImage(int image) {
        this.image = image;
        return this;
    }

    public Slide withOption(Option option) {
        this.option = option;
        return this;
    }
}
