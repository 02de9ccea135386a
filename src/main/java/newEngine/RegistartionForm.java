package newEngine;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for a user id and a password, to create an account or to sign in with Facebook. The
 * account is kept on the phone; no server is asked.
 */
final class RegistartionForm extends Form implements CommandListener {

	private RegistrationPage registrationPage;
	private TextField userId = new TextField("User id", "", 40, TextField.ANY);
	private TextField password = new TextField("Password", "", 40, TextField.PASSWORD);
	private Command okCommand = new Command("OK", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);

	RegistartionForm(RegistrationPage registrationPage) {
		super("");
		this.registrationPage = registrationPage;
		append(userId);
		append(password);
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	/** Shows the form, titled for a new account (true) or for the Facebook sign-in (false). */
	void setRegForm(boolean newAccount) {
		setTitle(newAccount ? "Create account" : "Sign in with Facebook");
		registrationPage.engineAds_Migital.setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			registrationPage.engineAds_Migital.setCurrent(registrationPage);
		} else if (userId.getString().length() == 0 || password.getString().length() == 0) {
			Alert alert = new Alert("Registration", "Please enter a user id and a password.", null, AlertType.WARNING);
			UserInterface.midlet.display.setCurrent(alert, this);
		} else {
			registrationPage.writeDataInRMS(true, userId.getString(), password.getString());
			UserInterface.showNoteOnEnter_Reg();
		}
	}
}
