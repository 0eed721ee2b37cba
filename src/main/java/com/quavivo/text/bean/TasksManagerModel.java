package com.quavivo.text.bean;

/**
 * One game download kept by db.TasksManager. id is the FileDownloader id of url and path; status
 * is the task's own state (8 once the downloaded game has been installed).
 */
public class TasksManagerModel {
    private int id;
    private String gameId;
    private String gameName;
    private String url;
    private String path;
    private String packageName;
    private int status;

    public TasksManagerModel(int id, String gameId, String gameName, String url, String path,
                             String packageName, int status) {
        this.id = id;
        this.gameId = gameId;
        this.gameName = gameName;
        this.url = url;
        this.path = path;
        this.packageName = packageName;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }
}
