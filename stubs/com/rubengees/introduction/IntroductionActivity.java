/*
 * onCreate reads the static builder that IntroductionBuilder.introduceMyself sets, so the screen
 * must be started through that call. It stacks one page per slide in a single frame and passes
 * each page's index, counted from 0, and its views to the listener. show makes only the current
 * page visible and relabels the forward button, and onClick steps back or forward or, on the last
 * page, collects each option's box state.
 */
package com.rubengees.introduction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rubengees.introduction.entity.Option;
import com.rubengees.introduction.entity.Slide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the introduction-slides library (not served here): shows the slides of
 * the builder one at a time, each with its colour, image, title, description and option, and
 * returns RESULT_OK with the options in their chosen states under "introduction_option_result"
 * when done; back returns RESULT_CANCELED.
 */
public class IntroductionActivity extends Activity implements View.OnClickListener {
    static IntroductionBuilder builder;

    private final List<View> pages = new ArrayList<>();
    private final Map<Option, CheckBox> optionBoxes = new HashMap<>();
    private Button previous;
    private Button next;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(this);
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        for (Slide slide : builder.slides) {
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(getResources().getColor(slide.color));
            ImageView image = new ImageView(this);
            image.setImageResource(slide.image);
            page.addView(image, new LinearLayout.LayoutParams(160, 160));
            TextView title = text(page, slide.title);
            title.setTextSize(24);
            TextView description = text(page, slide.description);
            if (slide.option != null) {
                CheckBox box = new CheckBox(this);
                box.setText(slide.option.getTitle());
                box.setTextColor(Color.WHITE);
                box.setChecked(slide.option.isActivated());
                page.addView(box);
                optionBoxes.put(slide.option, box);
            }
            builder.listener.onSlideInit(pages.size(), title, image, description);
            frame.addView(page);
            pages.add(page);
        }
        LinearLayout buttons = new LinearLayout(this);
        previous = button(buttons, "Previous");
        previous.setVisibility(builder.showPrevious ? View.VISIBLE : View.GONE);
        next = button(buttons, "Next");
        root.addView(buttons);
        setContentView(root);
        show(0);
    }

    private TextView text(LinearLayout page, int text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 16, 32, 16);
        page.addView(view);
        return view;
    }

    private Button button(LinearLayout buttons, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void show(int position) {
        this.position = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        previous.setEnabled(position > 0);
        next.setText(position == pages.size() - 1 ? "Done" : "Next");
    }

    @Override
    public void onClick(View view) {
        if (view == previous) {
            show(position - 1);
        } else if (position < pages.size() - 1) {
            show(position + 1);
        } else {
            ArrayList<Option> options = new ArrayList<>();
            for (Slide slide : builder.slides) {
                if (slide.option != null) {
                    options.add(new Option(slide.option.getTitle(), optionBoxes.get(slide.option).isChecked()));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("introduction_option_result", options));
            finish();
        }
    }
}
