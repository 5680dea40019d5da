// Stands in for the CityBean of citypickerview 3.x (com.lljjcoder), which Maven Central does not serve.
// The callers read the chosen name through toString().
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
