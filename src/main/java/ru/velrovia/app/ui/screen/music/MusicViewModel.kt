package ru.velrovia.app.ui.screen.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.music.LoadMusicCoroutine
import app.ui.music.MusicLoading
import app.ui.music.MusicState
import app.remote.MusicRepository

class MusicViewModel (
    internal val repository: MusicRepository
) : ViewModel() {

    /**
     * Starts as MusicLoading; LoadMusicCoroutine writes MusicSuccess or MusicError.
     */
    internal val mutableState = MutableStateFlow<MusicState>(MusicLoading)
    val music: StateFlow<MusicState> = mutableState.asStateFlow()

    init {
        loadMusic()
    }

    fun loadMusic() {
        // Set synchronously before the launch, so observers see MusicLoading as soon as loadMusic
        // returns.
        mutableState.value = MusicLoading
        viewModelScope.launch {
            LoadMusicCoroutine(this@MusicViewModel)(this)
        }
    }
}
