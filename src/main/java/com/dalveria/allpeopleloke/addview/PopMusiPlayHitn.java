/*
 * Holds a Context. showPop inflates the music_play_hitn layout without a parent and gives its
 * hitn_txt view a click listener that does nothing, which also makes that view clickable.
 * onDestory does nothing.
 */
package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalveria.allpeopleloke.R;

public class PopMusiPlayHitn {

    private Context context;

    public PopMusiPlayHitn(Context context) {
        this.context = context;
    }

    public void showPop(String content) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.music_play_hitn, null);
        TextView hitn_txt = (TextView) v.findViewById(R.id.hitn_txt);

        hitn_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void onDestory() {
    }
}
