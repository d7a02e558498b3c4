// Stands in for the colour dialog library's wheel types (com.b.a.f).
package com.b.a;

public enum f {
    FLOWER
}
