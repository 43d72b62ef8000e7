/*
 * Holds a location's file name, display name, beanshell name, script file, background image file
 * and background music file. All six are set by the constructor and read through getters. The ""
 * defaults are replaced by whatever the constructor receives, null included. The fields are
 * package-private, so classes in editor.model can still change them directly.
 */
package editor.model;

public class BasicGameLocation {
	
	String fileName = "";
	String name = "";
	String bshName = ""; 
	String scriptFile = "";
	String bgImgFile ="";
	String bgMusicFile = "";
	
	public BasicGameLocation(String fileName, String name, String bshName, String scriptFile, String bgImgFile, String bgMusicFile) {
		this.fileName = fileName;
		this.name = name;
		this.bshName = bshName;
		this.scriptFile = scriptFile;
		this.bgImgFile = bgImgFile;
		this.bgMusicFile = bgMusicFile;
	}
	
	public String getLocationFileName() {
		return fileName;
	}
	
	public String getLocationName() {
		return name;
	}
	
	public String getLocationBshName() {
		return bshName;
	}

	public String getScriptFileName() {
		return scriptFile;
	}

	public String getBGImageFileName() {
		return bgImgFile;
	}

	public String getMusicFileName() {
		return bgMusicFile;
	}

}
