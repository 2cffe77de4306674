/*
 * Keeps shared composable lambdas for the list examples as fields of one object, so each access
 * yields the same instance. Most take an index and an item but ignore the index. One draws a card
 * inline, and the others pass the item to showExampleItemCard or showMessageCard. The two RowScope
 * lambdas only supply button label text.
 */
package com.elsazo.omp.base.compose.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * ComposableSingletons for RefreshableList examples
 */
internal object ComposableSingletonsRefreshableListExamplesKt {
    // 卡片样式的列表项：标题与描述
    val `lambda-1`: @Composable (Int, ExampleItem) -> Unit = { _, item ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            content = {
                // Card内容
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title comes first in the column, at 18sp in black, above the smaller
                    // grey description.
                    Text(
                        text = item.title,
                        fontSize = 18.sp,
                        color = Color.Black,
                    )
                    // The 4dp top padding separates the description from the title, inside the
                    // card's 16dp inner padding.
                    Text(
                        text = item.description,
                        fontSize = 14.sp,
                        color = Color.Gray,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
        )
    }

    /**
     * Lambdas 2, 4, 6 and 7 share this body, so any change to showExampleItemCard alters all four.
     */
    val `lambda-2`: @Composable (Int, ExampleItem) -> Unit = { _, item ->
        showExampleItemCard(item)
    }

    // 按钮文字
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text("立即创建")
    }

    val `lambda-4`: @Composable (Int, ExampleItem) -> Unit = { _, item ->
        showExampleItemCard(item)
    }

    /**
     * This is the only renderer typed on MessageItem, so it cannot stand in where an ExampleItem
     * renderer is expected.
     */
    val `lambda-5`: @Composable (Int, MessageItem) -> Unit = { _, message ->
        showMessageCard(message)
    }

    val `lambda-6`: @Composable (Int, ExampleItem) -> Unit = { _, item ->
        showExampleItemCard(item)
    }

    val `lambda-7`: @Composable (Int, ExampleItem) -> Unit = { _, item ->
        showExampleItemCard(item)
    }

    // 按钮文字
    val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text("了解更多")
    }
}
