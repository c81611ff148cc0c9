/*
 * Shows the app's help text. onCreate sets up the toolbar with an up arrow and fills one TextView
 * from an HTML string resource. onOptionsItemSelected maps the up arrow to the normal back
 * behaviour.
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

//Help class to display Help section of application
public class Help extends AppCompatActivity{

    private TextView tvHelp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // The toolbar must be the support action bar before the up arrow below is enabled on it.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvHelp = (TextView)findViewById(R.id.tvHelp);

        // API 24 and later take the two-argument fromHtml with legacy mode; earlier versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHelp.setText(Html.fromHtml(getResources().getString(R.string.help), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvHelp.setText(Html.fromHtml(getResources().getString(R.string.help)));
        }
    }


    //To handle back button operation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches assign returnValue: android.R.id.home (the up arrow) triggers
        // onBackPressed and returns true to consume the tap, and other items fall through to the
        // superclass.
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
