/*
 * A login panel with two prompt fields stacked vertically: email at 10% of the height and password
 * at 45%, each 90% wide and a quarter tall. The inputs use the MIDP EMAILADDR and PASSWORD
 * constraints, and each field gets its own validation listener bound to this form. The getters
 * read the field text, and the setters change each field's mark.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class LoginForm extends PaddedPanel {
	private PromptPanel emailField;
	private PromptPanel passwordField;
	public LoginForm(int bgColor) {
		super(1);
		setLayoutType(1);
		emailField=new PromptPanel(0.05,0.1,0.9,0.25,1,SettingsStore.translate("Email Address"));
		emailField.setMark(1);

		emailField.getInput().setInputType(TextField.EMAILADDR);
		emailField.setListener(new EmailValidatedTask(this));
		addChild(emailField);

		passwordField=new PromptPanel(0.05,0.45,0.9,0.25,1,SettingsStore.translate("Password"));
		passwordField.setMark(1);

		passwordField.getInput().setInputType(TextField.PASSWORD);
		passwordField.setListener(new NameValidatedTask(this));
		addChild(passwordField);
	}
	public final String getEmail(){
		return emailField.getText();
	}
	public final LoginForm setEmail(String email){
		emailField.setText(email);
		return this;
	}
	/**
	 * The mode is passed straight to setMark. Both fields start with mark 1.
	 */
	public final LoginForm setEmailMode(int mode){
		emailField.setMark(mode);
		return this;
	}
	public final String getPassword(){
		return passwordField.getText();
	}
	public final LoginForm setPasswordMode(int mode){
		passwordField.setMark(mode);
		return this;
	}
}
