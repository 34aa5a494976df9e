package com.solviren.smartschool;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Screen frame with a header (back image and title) inside a DrawerLayout; subclasses add their
 * content to mDrawerLayout and set their title on titleTV.
 */
public class BaseActivity extends AppCompatActivity {
    protected DrawerLayout mDrawerLayout;
    protected TextView titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        titleTV = findViewById(R.id.titleTV);
        findViewById(R.id.back_base).setOnClickListener(v -> finish());
    }
}
