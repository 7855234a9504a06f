// Stand-in for the host class com.mojang.authlib.GameProfile.
package com.mojang.authlib;

public record GameProfile(String name) {
    public String getName() {
        return name;
    }
}
