package app.fontloader;

// A dex file's entry in a profile. Profiles are copied whole, not parsed, so no entry is read.
public final class FileEntry {
}
