/*
 * Mutable holder for one contact's name, number and email, plus a selected flag. Each field is
 * read and written only through its own plain getter and setter.
 */
package GetterSetter;

public class ContactGetterSetter {
	private String name;
	private String num;
	private String email;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
