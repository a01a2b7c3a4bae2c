/*
 * Maps GET /login to the same index.html view that the root path returns.
 */
package com.zalvatra.mywebwallet.controllers;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class LoginController {
	@GetMapping("/login")
	public String index() {
		return "index.html";
	}
}
