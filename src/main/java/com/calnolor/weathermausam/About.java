/*
 * Shows the app's about text. onCreate installs the toolbar as the action bar with an up arrow and
 * fills one TextView from an HTML string resource. onOptionsItemSelected turns an up-arrow tap
 * into a back press.
 */
package com.calnolor.weathermausam;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

//About class to display About section of application
public class About extends AppCompatActivity {

    private TextView tvAbout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // The toolbar becomes the support action bar first, so the up-arrow settings below apply
        // to it.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvAbout = (TextView)findViewById(R.id.tvAbout);

        // From API 24 the two-argument fromHtml is used in legacy mode; older devices only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvAbout.setText(Html.fromHtml(getResources().getString(R.string.about), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvAbout.setText(Html.fromHtml(getResources().getString(R.string.about)));
        }
    }

    //To handle back button operation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // returnValue starts false, but both branches overwrite it: the up arrow reports
        // android.R.id.home and is consumed with true, and any other item gets the superclass
        // result.
        boolean returnValue= false;

        int id= item.getItemId();

        //Condition to bring user to previous activity
        if (id == android.R.id.home){
            onBackPressed();
            returnValue = true;
        }
        else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }
}
