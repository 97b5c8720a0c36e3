package ru.velrovia.app.ui.screen.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.music.LoadMusicCoroutine
import app.ui.music.MusicState
import music.LoadingStatus
import music.NoneStatus
import app.remote.MusicRepository

class MusicViewModel (
    internal val repository: MusicRepository
) : ViewModel() {

    /**
     * Starts as NoneStatus; LoadMusicCoroutine writes MusicSuccess or MusicError.
     */
    internal val mutableState = MutableStateFlow<MusicState>(NoneStatus)
    val music: StateFlow<MusicState> = mutableState.asStateFlow()

    init {
        loadMusic()
    }

    fun loadMusic() {
        // Set synchronously before the launch, so observers see LoadingStatus as soon as loadMusic
        // returns.
        mutableState.value = LoadingStatus
        viewModelScope.launch {
            LoadMusicCoroutine(this@MusicViewModel)(this)
        }
    }
}
