/*
 * Plain city entry: display name, the code sent back when it is chosen, and the index letter used
 * for sorting and section headers.
 */
package com.pritator.mobileintegration.cityselect;

public class CityItem {
    public String name;
    public String letter;
    public String code;

    public String getName() {
        return name;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getLetter() {
        return letter;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }

}
