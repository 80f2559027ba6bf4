/*
 * Plain screen that only inflates the activity_reward_ad layout on creation, holding no state and
 * handling no input.
 */
package com.bridatro.rahul.indiaweatherradar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RewardAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_ad);
    }
}
