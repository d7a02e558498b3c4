// Stands in for the colour dialog library's listener (com.b.a.g), told each time a colour is picked.
package com.b.a;

public interface g {
    void a(int colour);
}
