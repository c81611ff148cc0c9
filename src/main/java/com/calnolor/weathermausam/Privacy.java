/*
 * Shows the app's privacy text. onCreate makes the toolbar the action bar with an up arrow and
 * fills one TextView from an HTML string resource. onOptionsItemSelected treats the up arrow as a
 * back press.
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

//Privacy class to display Privacy section of application
public class Privacy extends AppCompatActivity {

    private TextView tvPrivacy;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // The toolbar is installed before the up-arrow calls below so they configure this bar.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvPrivacy = (TextView)findViewById(R.id.tvPrivacy);

        // From API 24 the string is parsed with the two-argument fromHtml in legacy mode; older
        // devices use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPrivacy.setText(Html.fromHtml(getResources().getString(R.string.privacy), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvPrivacy.setText(Html.fromHtml(getResources().getString(R.string.privacy)));
        }
    }


    //To handle back button operation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // returnValue is assigned in both branches. The up arrow reports android.R.id.home, runs
        // onBackPressed and returns true; any other item returns what the superclass decides.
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
