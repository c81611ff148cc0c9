/*
 * Shows the app's introduction text. onCreate installs the toolbar as an action bar with an up
 * arrow and fills one TextView from an HTML string resource. onOptionsItemSelected handles the up
 * arrow as a back press.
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

//Intro class to display introduction of application
public class Intro extends AppCompatActivity {

    private TextView tvIntro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_intro);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // Installing the toolbar first gives getSupportActionBar a bar to configure with the up
        // arrow.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvIntro = (TextView)findViewById(R.id.tvIntro);

        // Devices on API 24 or later get the two-argument fromHtml in legacy mode, and older ones
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvIntro.setText(Html.fromHtml(getResources().getString(R.string.intro), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvIntro.setText(Html.fromHtml(getResources().getString(R.string.intro)));
        }
    }

    //To handle back button operation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The initial false is always replaced: an up-arrow tap (android.R.id.home) goes back and
        // returns true, and every other item returns the superclass result.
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
