package com.solviren.smartschool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Screen frame with a header (back image and title) inside a DrawerLayout; subclasses add their
 * content to mDrawerLayout and set their title on titleTV. A loading dialog shown through
 * progressDialog is closed when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    protected DrawerLayout mDrawerLayout;
    protected TextView titleTV;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses call super.onCreate first, so mDrawerLayout and titleTV are set before they
        // use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        titleTV = findViewById(R.id.titleTV);
        // The header's back image closes only this screen.
        findViewById(R.id.back_base).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // A request still loading would otherwise leave the dialog's window on the destroyed screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The dialog is dismissed before the framework tears the activity down.
        super.onDestroy();
    }
}
