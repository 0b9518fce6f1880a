package com.rubengees.introduction.c;

/**
 * Part of the stand-in for the introduction-slides library (not served here): one slide, given
 * as resource ids, with an optional option.
 */
public class d {
    public int title;
    public int description;
    public int color;
    public int image;
    public b_2 option;

    /** Sets the title string. */
    public void d(int title) {
        this.title = title;
    }

    /** Sets the description string. */
    public void b(int description) {
        this.description = description;
    }

    /** Sets the background colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets the image drawable. */
    public void c(int image) {
        this.image = image;
    }

    public void a(b_2 option) {
        this.option = option;
    }
}
