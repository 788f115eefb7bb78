/*
 * Lets the user unlock or clear a "Pro" state by checking an email and key against a remote server
 * and saving the result in private shared preferences. onCreate reads the stored email to choose
 * the initial mode, and onClick branches on the button's current label. The unlock path validates
 * input, sends a GET request through the shared Volley queue, and updates the fields, the label
 * and the preferences in the response callbacks. The clear path resets the same preferences and
 * widgets synchronously.
 */
package com.selnotro.chenzhongpu.cloudbooks;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText emailText;
    private EditText proText;
    private Button button;
    /**
     * The private "books" store, holding book_email, book_pro and book_date; a non-empty
     * book_email is what marks Pro as unlocked.
     */
    private SharedPreferences preference;
    private AVLoadingIndicatorView avi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emailText = (EditText)findViewById(R.id.email);
        proText = (EditText)findViewById(R.id.prokey);
        button = (Button)findViewById(R.id.buyPro);
        button.setOnClickListener(this);
        avi = (AVLoadingIndicatorView)findViewById(R.id.avi_pro);
        //判断是否已经拥有pro
        preference = getSharedPreferences("books", MODE_PRIVATE);
        // A missing key defaults to the empty string, so a fresh install takes the else branch;
        // when unlocked, the saved values are shown and the fields are locked read-only.
        if (!preference.getString("book_email","").equals("")){
            System.out.println(preference.getString("book_email",""));
            emailText.setText(preference.getString("book_email",""));
            proText.setText(preference.getString("book_pro",""));
            button.setText("清除Pro");
            emailText.setEnabled(false);
            proText.setEnabled(false);
        }
        else {
            button.setText("解锁Pro");
        }
    }

    @Override
    public void onClick(final View v) {
        // The button label doubles as the mode flag: any label other than the unlock text falls
        // through to the clear branch, so every setText on the button must use exactly these
        // strings.
        if (button.getText().equals("解锁Pro")) {
            if (TextUtils.isEmpty(emailText.getText())||TextUtils.isEmpty(proText.getText())){
                Snackbar.make(v,"输入不能为空",Snackbar.LENGTH_SHORT).show();
            }
            else {
                //检查邮箱格式
                Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
                Matcher m = p.matcher(emailText.getText());
                boolean matchFound = m.matches();
                if (!matchFound) {
                    Snackbar.make(v,"邮箱格式不对",Snackbar.LENGTH_SHORT).show();
                }
                else {
                    avi.show();
                    // The keyboard is dismissed from both fields while the request is in flight.
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailText.getWindowToken(),0);
                    imm.hideSoftInputFromWindow(proText.getWindowToken(),0);
                    // Both values are trimmed and URL-encoded, so characters such as '&' or '+' in
                    // the key stay inside their query parameter; the same trimmed values are saved
                    // later.
                    String url = "http://pro-check.example/checkpro.php?prokey="+Uri.encode(proText.getText().toString().trim())+"&mail="+Uri.encode(emailText.getText().toString().trim());
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(response);
                            // A reply shorter than four characters counts as a rejected key and
                            // both fields are cleared; any longer reply is accepted and stored
                            // verbatim as book_date.
                            if (response.length()<4) {
                                Snackbar.make(emailText.getRootView(),"Pro码无效", Snackbar.LENGTH_SHORT).show();
                                emailText.setText("");
                                proText.setText("");
                            }
                            else {
                                Snackbar.make(emailText.getRootView(),"成功解锁Pro",Snackbar.LENGTH_SHORT).show();
                                emailText.setEnabled(false);
                                proText.setEnabled(false);
                                button.setText("清除Pro");
                                SharedPreferences.Editor editor = preference.edit();
                                // The fields still hold the submitted text here because they were
                                // only disabled, not cleared, just above.
                                editor.putString("book_email",emailText.getText().toString().trim());
                                editor.putString("book_pro",proText.getText().toString().trim());
                                editor.putString("book_date",response);
                                editor.commit();
                            }
                            // The indicator is hidden in both branches and in the error listener,
                            // so every request started after avi.show() ends with it hidden.
                            avi.hide();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the fields and the label are left unchanged, so
                            // the user can simply tap again to retry.
                            Snackbar.make(emailText.getRootView(), "网络故障，请稍后重试", Snackbar.LENGTH_SHORT).show();
                            avi.hide();
                        }
                    });
                    // The request runs asynchronously; onClick returns at once and the listeners
                    // above update the UI later.
                    SingletonQueue.getInstance(this).addToRequestQueue(stringRequest);
                }
            }
        }
        else {
            // Keys are overwritten with empty strings rather than removed, which onCreate's empty
            // check still reads as not unlocked.
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("book_email", "");
            editor.putString("book_pro", "");
            editor.putString("book_date", "");
            editor.commit();
            emailText.setText("");
            proText.setText("");
            button.setText("解锁Pro");
            emailText.setEnabled(true);
            proText.setEnabled(true);
        }
    }
}
