package bolo.codeplay.speechnote;

/**
 * One saved note, identified by the absolute path of its "title.txt" file. The title and body are
 * read from that path by whoever shows the note.
 */
public class NotesModel {

    private String notesText;

    public NotesModel(String notesText) {
        this.notesText = notesText;
    }

    /**
     * Returns the absolute path of the note file.
     */
    public String getNotesText() {
        return notesText;
    }
}
