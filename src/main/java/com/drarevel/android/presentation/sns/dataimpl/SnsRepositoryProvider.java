/*
 * Hands presentation code an SNSRepository by delegating to SnsRepositoryImpl.getInstance with the
 * given context.
 */
package com.drarevel.android.presentation.sns.dataimpl;

import android.content.Context;

import com.drarevel.android.data.sns.SnsRepositoryImpl;
import com.drarevel.android.domain.repository.sns.SNSRepository;

public class SnsRepositoryProvider {
    public static SNSRepository provideRepository(Context context){
        return SnsRepositoryImpl.getInstance(context);
    }
}
