/*
 * Shows the app's send section. onCreate installs the toolbar as an action bar with an up arrow
 * and fills three TextViews (body, header and footer) from HTML string resources. An up-arrow tap
 * is handled in onOptionsItemSelected by going back.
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

//Send class to display Send section of application
public class Send extends AppCompatActivity {

    /**
     * All three views are filled once in onCreate and are not touched afterwards.
     */
    private TextView tvSend,tvSendHeader,tvSendFooter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send);

        Toolbar toolbargeneric = (Toolbar) findViewById(R.id.toolbargeneric);
        // The toolbar must be the support action bar before the up arrow is enabled on it below.
        setSupportActionBar(toolbargeneric);


        //To set back/up button in toolbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvSend = (TextView)findViewById(R.id.tvSend);
        tvSendHeader = (TextView)findViewById(R.id.tvSendHeader);
        tvSendFooter = (TextView)findViewById(R.id.tvSendFooter);

        //Loading strings based on SDK version of user's device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 each string is parsed with the two-argument fromHtml in legacy mode; the
            // else branch gives older devices the one-argument form for the same three strings.
            tvSend.setText(Html.fromHtml(getResources().getString(R.string.send), Html.FROM_HTML_MODE_LEGACY));
            tvSendHeader.setText(Html.fromHtml(getResources().getString(R.string.sendheader), Html.FROM_HTML_MODE_LEGACY));
            tvSendFooter.setText(Html.fromHtml(getResources().getString(R.string.sendfooter), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvSend.setText(Html.fromHtml(getResources().getString(R.string.send)));
            tvSendHeader.setText(Html.fromHtml(getResources().getString(R.string.sendheader)));
            tvSendFooter.setText(Html.fromHtml(getResources().getString(R.string.sendfooter)));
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
