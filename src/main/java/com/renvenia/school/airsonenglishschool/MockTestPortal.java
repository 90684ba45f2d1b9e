/*
 * Two-button menu: one button starts MockTest, the other MockTestResult. Nothing is passed in the
 * intents, and this screen stays under either one, so Back returns here.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renvenia.school.airsonenglishschool.ui.student.MockTest;
import com.renvenia.school.airsonenglishschool.ui.student.MockTestResult;

/**
 * Mock test entry from the Studies menu: take a new mock test or see the scores of past ones.
 */
public class MockTestPortal extends AppCompatActivity {
    Button btn_take_mocktest, btn_mocktest_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_portal);
        setTitle("Mock Test");

        btn_take_mocktest = (Button) findViewById(R.id.btn_take_mocktest);
        btn_mocktest_result = (Button) findViewById(R.id.btn_mocktest_result);

        btn_take_mocktest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MockTestPortal.this, MockTest.class));
            }
        });
        // Opens the scores screen directly, with no test having to be taken first.
        btn_mocktest_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MockTestPortal.this, MockTestResult.class));
            }
        });
    }
}
