package com.gardania.arakattalai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardania.arakattalai.databinding.ActivityRegisterBinding;

/** Completes the profile of a user whose registration is not finished. */
public class RegisterActivity extends AppCompatActivity {

    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
