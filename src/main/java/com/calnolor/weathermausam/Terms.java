/*
 * Shows the app's terms text. onCreate sets the toolbar as the action bar with an up arrow and
 * fills one TextView from an HTML string resource. onOptionsItemSelected handles the up arrow by
 * going back.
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

//Terms class to display Terms section of application
public class Terms extends AppCompatActivity {

    private TextView tvTerms;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_terms);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // Setting the toolbar as the support action bar first lets the up-arrow calls below act on
        // it.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvTerms = (TextView)findViewById(R.id.tvTerms);

        // API 24 and newer use the two-argument fromHtml with legacy mode, and older versions the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTerms.setText(Html.fromHtml(getResources().getString(R.string.terms), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvTerms.setText(Html.fromHtml(getResources().getString(R.string.terms)));
        }
    }


    //To handle back button operation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The false start value is always replaced: android.R.id.home (the up arrow) goes back and
        // returns true, and all other items take the superclass result.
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
