package com.eltetia.pokarnote;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class 
WriteActivity$7$4 extends TypeToken<Map<String, Long>> {
    public WriteActivity$7$4() {}
}
