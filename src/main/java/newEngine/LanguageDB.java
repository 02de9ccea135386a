/*
 * Holds two static arrays of three strings each: the registration page's texts and its headings.
 */
package newEngine;

/**
 * Texts of the engine's screens.
 */
final class LanguageDB {
	static String[] regPageText = { "Create An Account for free", "Login with Facebook", "Remind later" };
	static String[] regPageHeading = { "New to Northwind? Sign up!", "or Sign-in using Facebook account", " " };
}
