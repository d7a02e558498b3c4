// Stands in for the colour dialog library's OK listener (com.b.a.a.a_2).
package com.b.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int chosenColour, Integer[] colours);
}
