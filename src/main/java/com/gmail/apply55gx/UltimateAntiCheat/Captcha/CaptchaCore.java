/*
 * Declares a Bukkit event listener class with no handler methods or state.
 */
package com.gmail.apply55gx.UltimateAntiCheat.Captcha;

import org.bukkit.event.Listener;

public class CaptchaCore implements Listener {
}
