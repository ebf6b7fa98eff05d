package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import n5.LanguageItem;

// Captures the list type of the recent languages for Gson.
public final class LearnLangAdapter$loadRecentLanguages$type$1 extends TypeToken<List<LanguageItem>> {
}
