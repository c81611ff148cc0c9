/*
 * Reads a city name, fetches its current weather and shows a formatted report with an icon. A
 * button click checks the input, then runs a GetWeather AsyncTask. Its background step fetches the
 * response text through Helper, and its UI-thread step parses it with Gson into rootObject. The
 * navigation drawer opens the information screens or a share intent, and a background thread opens
 * it once on first launch. Back presses close an open drawer first, then need a second press to
 * finish.
 */
package com.calnolor.weathermausam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnolor.weathermausam.Common.Common;
import com.calnolor.weathermausam.Helper.Helper;
import com.calnolor.weathermausam.Model.RootObject;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    private EditText etCity;
    private Button btnWeather;
    private TextView tvWeather;
    private ImageView ivWeather;


    /**
     * This field is replaced by each successful parse in onPostExecute and read only right after
     * that assignment.
     */
    RootObject rootObject = new RootObject();
    /**
     * This counts back presses made while the drawer is closed. It is only ever incremented, so
     * the first such press shows a hint and every later one finishes the activity.
     */
    private int doubleBackToExitPressedOnce=0;
    /**
     * The drawer is assigned in onCreate and used by onBackPressed, onNavigationItemSelected and
     * the first-run thread, which touches it only through runOnUiThread.
     */
    DrawerLayout drawer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer indicator on the toolbar and opens or closes the drawer when
        // it is tapped; the two strings are its accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // This aligns the indicator with the drawer's current open or closed state once the toggle
        // is listening.
        toggle.syncState();

        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        etCity = (EditText)findViewById(R.id.etCity);
        btnWeather = (Button)findViewById(R.id.btnWeather);
        tvWeather = (TextView)findViewById(R.id.tvWeather);
        ivWeather = (ImageView)findViewById(R.id.ivWeather);

        //Set onClick listener to button
        btnWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //On button click hide keyboard and clear previous values
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the focused view's window token before any result
                // is shown.
                inputManager.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                //Check if user has inputted empty value
                if(etCity.getText().toString().isEmpty()){
                    // Only an exact empty string is rejected, so "   " is sent as typed. Otherwise
                    // each click creates a new GetWeather, because one AsyncTask instance can
                    // execute only once.
                    Toast.makeText(MainActivity.this,"Enter a city name",Toast.LENGTH_SHORT).show();
                    ivWeather.setImageResource(R.drawable.ic_error_outline_black_24dp);
                    tvWeather.setText("");
                }
                else{
                    //Executing async task
                    new GetWeather().execute(Common.apiRequest(etCity.getText().toString()));
                }
            }
        });

        //Navigation drawer opens at very first start of application
        Thread tretro=new Thread(new Runnable(){ @Override public void run() {SharedPreferences spretro = getSharedPreferences("retrosharedprefs",MODE_PRIVATE);boolean isFirstStart = spretro.getBoolean("key", true);if (isFirstStart){runOnUiThread(new Runnable(){ @Override public void run() {drawer.openDrawer(GravityCompat.START);}});SharedPreferences.Editor editor = spretro.edit();editor.putBoolean("key", false); editor.commit();}}});
        // The flag under "key" defaults to true, so only the first launch opens the drawer and
        // stores false. The drawer is opened on the UI thread; commit writes synchronously on
        // this background thread.
        tretro.start();
    }


    //To handle back button
    @Override
    public void onBackPressed() {
        //Condition to close navigation drawer
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            // With the drawer closed, the first press takes the counter from 0 to 1 and shows the
            // snackbar; the second makes it 2, so finish runs.
            doubleBackToExitPressedOnce++;

            //Condition to exit on second press
            if(doubleBackToExitPressedOnce == 1){
                Snackbar.make(drawer,"Press back again to exit Weather Mausam.",Snackbar.LENGTH_LONG).show();
            }else {
                finish();
            }
        }
    }


    //To handle options selected from Navigation drawer
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each branch starts a separate screen. An id matching no branch starts nothing, but the
        // drawer is still closed and true returned.
        int id = item.getItemId();
        if(id == R.id.nav_intro){
            startActivity(new Intent(MainActivity.this,Intro.class));
        }
        else if(id == R.id.nav_terms){
            startActivity(new Intent(MainActivity.this,Terms.class));
        }
        else if(id == R.id.nav_privacy){
            startActivity(new Intent(MainActivity.this,Privacy.class));
        }
        else if(id == R.id.nav_help){
            startActivity(new Intent(MainActivity.this,Help.class));
        }
        else if(id == R.id.nav_about){
            startActivity(new Intent(MainActivity.this,About.class));
        }
        else if(id == R.id.nav_share){
            // This is an implicit ACTION_SEND with a text/plain type, so any app that handles
            // shared plain text can receive the message.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Find the current weather conditions of the cities of the World in the app 'Weather Mausam' at: https://play.google.com/store/apps/details?id=com.calnolor.weathermausam");
            sendIntent.setType("text/plain");
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sendIntent);
        }
        else if(id == R.id.nav_send){
            startActivity(new Intent(MainActivity.this,Send.class));
        }

        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as handled and selected in the NavigationView.
        return true;
    }

    //To get current weather conditions from the weather API
    private class GetWeather extends AsyncTask<String,Void,String>{
        /**
         * Each task owns its own dialog: onPreExecute shows it on the UI thread and onPostExecute
         * dismisses it.
         */
        ProgressDialog pd = new ProgressDialog(MainActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setTitle("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs on a worker thread. params[0] is the request URL that Common.apiRequest
            // built from the typed city, and the helper's result, possibly null, goes straight to
            // onPostExecute.
            String ApiUrl = params[0];
            Helper http = new Helper();
            return http.getHttpData(ApiUrl);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try{
                // A null result is treated as an unknown city: the old report is cleared and the
                // error icon shown.
                if(s == null){
                    pd.dismiss();
                    Toast.makeText(MainActivity.this, "Please check the city name!",Toast.LENGTH_SHORT).show();
                    tvWeather.setText("");
                    ivWeather.setImageResource(R.drawable.ic_error_outline_black_24dp);
                }
                else {
                    // Dismissing before parsing means an exception later in the try still leaves
                    // no dialog on screen.
                    pd.dismiss();
                    Gson gson = new Gson();
                    Type mType = new TypeToken<RootObject>() {
                    }.getType();
                    // The anonymous TypeToken subclass captures the RootObject type for Gson to
                    // bind the JSON to.
                    rootObject = gson.fromJson(s, mType);

                    // Every value uses the device locale, so %.2f rounds to two places and may use
                    // a comma: a latitude of 28.6139 prints as 28.61 or 28,61. Here %% yields a
                    // literal percent sign, and only the first weather entry is read.
                    tvWeather.setText(String.format(Locale.getDefault(), "Name:\t%s", rootObject.getName()) + "\n"
                            + String.format(Locale.getDefault(), "Country:\t%s", rootObject.getSys().getCountry()) + "\n"
                            + String.format(Locale.getDefault(), "Latitude:\t%.2f", rootObject.getCoord().getLat()) + "\n"
                            + String.format(Locale.getDefault(), "Longitude:\t%.2f", rootObject.getCoord().getLon()) + "\n"
                            + String.format(Locale.getDefault(), "Sunrise:\t%s", Common.unixTimeStampToDateTime(rootObject.getSys().getSunrise())) + "\n"
                            + String.format(Locale.getDefault(), "Sunset:\t\t%s", Common.unixTimeStampToDateTime(rootObject.getSys().getSunset())) + "\n"
                            + String.format(Locale.getDefault(), "Description:\t%s", rootObject.getWeather().get(0).getDescription()) + "\n"
                            + String.format(Locale.getDefault(), "Cloudiness %%:\t%d", rootObject.getClouds().getAll()) + "\n\n"
                            + String.format(Locale.getDefault(), "Current Temperature:\t%.2f °C", rootObject.getMain().getTemp()) + "\n"
                            + String.format(Locale.getDefault(), "Max./Min. Temperature:\t%.2f/%.2f °C", rootObject.getMain().getTempMax(), rootObject.getMain().getTempMin()) + "\n"
                            + String.format(Locale.getDefault(), "Humidity %%:\t%d", rootObject.getMain().getHumidity()) + "\n"
                            + String.format(Locale.getDefault(), "Atmospheric Pressure:\t%.2f", rootObject.getMain().getPressure()) + " hPa\n"
                            + String.format(Locale.getDefault(), "Wind speed:\t\t%.2f", rootObject.getWind().getSpeed()) + " meter/sec\n"
                            + String.format(Locale.getDefault(), "Wind direction:\t%.4f", rootObject.getWind().getDeg()) + " degrees (meteorological)\n\n"
                            + String.format(Locale.getDefault(), "Data last updated at:\t\t%s", Common.unixTimeStampToDateTime(rootObject.getDt())));

                    // Picasso loads the image at the address Common.getImage returns for the first
                    // entry's icon code and sets it on ivWeather asynchronously.
                    Picasso.with(MainActivity.this)
                            .load(Common.getImage(rootObject.getWeather().get(0).getIcon()))
                            .into(ivWeather);
                }
            }
            catch (Exception e){
                // Any parse or formatting failure, such as an empty weather list, is printed and
                // shown as a failed lookup.
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Please check the city name!",Toast.LENGTH_SHORT).show();
                tvWeather.setText("");
                ivWeather.setImageResource(R.drawable.ic_error_outline_black_24dp);
            }
        }
    }
}
