package com.taltetro.dataquery;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.QueryColumn;
import com.taltetro.dataquery.local.QueryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.achartengine.a_2;
import org.achartengine.b.a;
import org.achartengine.b_2;

/**
 * Chart activity.
 */
public class ChartActivity extends Activity {
  /** Chart view. */
  private b_2 chartView;
  private FrameLayout chartContainer;
  private ExtApplication app;
  /**
   * Rows of String[]. labelColumn holds each row's label text and valueColumn holds the numeric
   * text that is plotted.
   */
  private ArrayList dataRows;
  private String title;
  private TextView titleText;
  private String seriesTitle;
  private int labelColumn;
  private int valueColumn;
  private String unit;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chart_activity);
    Button backButton = (Button)findViewById(R.id.btnBack);
	backButton.setOnClickListener(new ChartCloseListener(this));
	titleText = (TextView)findViewById(R.id.tvToolBarTitle);
    
    chartContainer = (FrameLayout)findViewById(R.id.frameLayoutChart);
    //获取系统设置
    this.app = (ExtApplication)this.getApplicationContext();
    this.dataRows = this.app.dataRows;

    // Type 1 or a missing extra gives a bar chart, 2 a line chart and 3 a pie chart. Any other
    // value leaves chartView unset.
    int chartType = this.getIntent().getIntExtra("chartType", 1);
    title = getIntent().getStringExtra("queryTitle");
    int queryIndex = getIntent().getIntExtra("position", 0);
    ArrayList columns = ((QueryInfo)app.queryItems.get(queryIndex)).columns;
    // getKey selects the label column and getValue selects the plotted column.
    labelColumn = ((QueryInfo)this.app.queryItems.get(queryIndex)).getKey();
    valueColumn = ((QueryInfo)this.app.queryItems.get(queryIndex)).getValue();
    seriesTitle = ((QueryColumn)columns.get(valueColumn)).getText();
    unit = ((QueryInfo)this.app.queryItems.get(queryIndex)).getUnitType();
    Log.v("y轴单位",unit);
    // With unit 千 or 万, computeAxisMax divides the values by 1000 or 10000; this suffix tells the
    // user which scale applies.
    if(unit.equalsIgnoreCase("千")){
    	seriesTitle += "(单位/千)";
    }else if(unit.equalsIgnoreCase("万")){
    	seriesTitle += "(单位/万)";
    }
    switch (chartType){
    	case 2:
    		chartView = createLineChart();
    		break;
    	case 3:
    		chartView = createPieChart();
    		break;
    	case 1:
    		chartView = createStackedBarChart();
    		break;
    	default:
    		break;
    }
    chartContainer.addView(chartView);
  }
 
  /**
   * 按单位换算数值，并计算y轴的最大刻度。
   */
  private int computeAxisMax(List yVals){
	  // Changes the arrays in place, dividing each value by the unit. Call it once per array,
	  // before the dataset is built. Example: 12,345 with unit 千 becomes 12.345.
	  double yMax=0, tmpAxisMax=0;
	  for (int i = 0; i < yVals.size(); i++) {
		  double[] values = (double[]) yVals.get(i);
		  for (int k = 0; k < values.length; k++) {
			  if(unit.equalsIgnoreCase("千")){
				  values[k] = values[k] / 1000;
			  }else if(unit.equalsIgnoreCase("万")){
				  values[k] = values[k] / 10000;
			  }
			  if ( yMax < values[k] ) yMax = values[k] ;
		  }
	  }
	  //按10,100,1000作为基数整除，并乘以1.2
	  if (yMax > 1000000) tmpAxisMax = ((int)(yMax * 1.2 / 100000)) * 100000 ;
	  else if ( yMax > 100000) tmpAxisMax = ((int)(yMax * 1.2 /10000 ))*10000;
	  else if ( yMax > 10000 ) tmpAxisMax = ((int)(yMax * 1.2 /1000 ))*1000;
	  else if ( yMax > 1000  ) tmpAxisMax = ((int)(yMax * 1.2 /100 ))*100;
	  else if ( yMax > 100 )   tmpAxisMax = ((int)(yMax * 1.2 /10  ))*10;
	  else if ( yMax >= 10 )   tmpAxisMax = (int)(yMax * 1.2) ;
	  else tmpAxisMax = 10;
	  
	  // The axis max is 1.2 times the largest value, cut down to a step that depends on magnitude.
	  // Example: 5,000 gives 6,000; 456 gives 547.2, then 540. A maximum below 10, including an
	  // all-negative set, gives 10.
	  return (int)tmpAxisMax;
  }
  
  /**
   * Builds a category dataset.
   * 
   * @param values the values
   * @return the category dataset
   */
  private a buildDataset(String title, double[] values) {
	  a series = new a(title);
	  for (int i = 0; i < values.length; i++) {
		  // values must not be longer than dataRows; each slice takes its row's labelColumn text
		  // as its label.
		  series.a(((String[])dataRows.get(i))[labelColumn], values[i]);
	  }
	  return series;
  }
  
  /**
   * Builds a series dataset using the provided values.
   * 
   * @param titles the series titles
   * @param values the values
   * @return the series dataset
   */
  private static org.achartengine.b.c buildSeriesDataset(String[] titles,
	      List values) {
	    org.achartengine.b.c dataset = new org.achartengine.b.c();
	    int length = titles.length;
	    // values needs at least as many arrays as titles has entries.
	    for (int i = 0; i < length; i++) {
	      a series = new a(titles[i]);
	      double[] v = (double[]) values.get(i);
	      int seriesLength = v.length;
	      for (int k = 0; k < seriesLength; k++) {
	        series.a(v[k]);
	      }
	      dataset.a(series.b());
	    }
	    return dataset;
	  }

  /**
   * Builds a renderer using the provided series colors.
   * 
   * @param colors the series rendering colors
   * @return the renderer
   */
  private static org.achartengine.c.b createRenderer(int[] colors) {
    org.achartengine.c.b renderer = new org.achartengine.c.b();
    renderer.k();
    int[] margins = {20, 30, 15, 0};
    renderer.a(margins);
    
    for (int color : colors) { 
      org.achartengine.c.c r = new org.achartengine.c.c();
      r.a(color);
      renderer.a(r);
    }
    return renderer;
  }
  
  /**
   * Adds sample data to the dataset.
   * 
   * @param dataset the XY multiple bar dataset
   * @param titles the series titles
   * @param xValues the x values
   * @param yValues the y values
   */
  private static void addSeriesData(org.achartengine.b.c dataset, String[] titles,
      List xValues, List yValues) {
    int length = titles.length;
    for (int i = 0; i < length; i++) {
      org.achartengine.b.d series = new org.achartengine.b.d(titles[i], (byte) 0);
      double[] xV = (double[]) xValues.get(i);
      double[] yV = (double[]) yValues.get(i);
      int seriesLength = xV.length;
      // The x array sets the loop length, so yV must be at least as long as xV.
      for (int k = 0; k < seriesLength; k++) {
        series.a(xV[k], yV[k]);
      }
      dataset.a(series);
    }
  }

  /**
   * Sets a few of the series renderer settings.
   * 
   * @param renderer the renderer to set the properties to
   * @param title the chart title
   * @param xTitle the title for the X axis
   * @param yTitle the title for the Y axis
   * @param xMin the minimum value on the X axis
   * @param xMax the maximum value on the X axis
   * @param yMax the maximum value on the Y axis
   */
  private static void setupAxes(org.achartengine.c.d renderer, String title, String xTitle,
		  String yTitle, double xMin, double xMax, double yMax) {
	    renderer.a(title);
	    renderer.b(xTitle);
	    renderer.c(yTitle);
	    renderer.a(xMin);
	    renderer.b(xMax);
	    renderer.R();
	    renderer.c(yMax);
	    renderer.i();
	    renderer.k();
  }
  
  /**
   * Sets a few of the series renderer settings.
   * 
   * @param renderer the renderer to set the properties to
   * @param colors the series colors
   * @param styles the series point styles
   */
	private void setupSeriesStyles(org.achartengine.c.d renderer, int[] colors, org.achartengine.a.i[] styles) {
		//设置图例文字大小
	    renderer.e(this.app.displayMetrics.scaledDensity * 15);
	    renderer.a(this.app.displayMetrics.scaledDensity * 18);
	    
	    renderer.b(this.app.displayMetrics.scaledDensity * 14);
	    renderer.c(this.app.displayMetrics.scaledDensity * 14);
	    renderer.am();
	    int length = colors.length ;
	    // styles needs at least as many entries as colors.
	    for (int i = 0; i < length ; i++) {
	    	org.achartengine.c.f r = new org.achartengine.c.f();
	    	r.a(colors[i]);
	
	    	r.a(styles[i]);
	      renderer.a(r);
	    }
  }
  /**
   * Builds a bar multiple series renderer to use the provided colors.
   * 
   * @param colors the series renderers colors
   * @return the bar multiple series renderer
   */
  private org.achartengine.c.d buildBarRenderer(int[] colors) {
	  org.achartengine.c.d renderer = new org.achartengine.c.d();
	  renderer.T();
	  renderer.W();
	  int length = colors.length;
	  for (int i = 0; i < length; i++) {
		  org.achartengine.c.c r = new org.achartengine.c.c();
		  r.a(colors[i]);
		  r.a(this.app.displayMetrics.scaledDensity * 11);
		  r.c();
		  renderer.a(r);
	  }
	  return renderer;
  }
  
  /**
   * Sets the bar multiple series renderer properties.
   * 
   * @param renderer the renderer to set the properties to
   */
  private void setupBarChartRenderer(org.achartengine.c.d renderer) {
	    renderer.g();
	    renderer.e();
	    renderer.e(this.app.displayMetrics.scaledDensity * 16);
	    renderer.a(20f);
	    renderer.b(this.app.displayMetrics.scaledDensity * 15);
	    renderer.c(this.app.displayMetrics.scaledDensity * 15);
	    renderer.a(new int[] {30, 40, 10, 10});//边距
        renderer.D();//显示网格
        renderer.a(Paint.Align.RIGHT);
        renderer.b(Paint.Align.LEFT);
        renderer.Z();
        renderer.H();
        renderer.ad();
        renderer.l(Color.WHITE);
        renderer.ap();
        renderer.aq();  
	}

  /**
   * Creates a stacked bar chart.
   * 
   */
  private b_2 createStackedBarChart()
  {
		String[] titles = { title };
		List<double[]> values1 = new ArrayList<double[]>();
		for (int i = 0; i < titles.length; i++) {
			// One series, with one value per returned row.
			double[] v = new double[this.dataRows.size()];
			for (int j = 0; j < v.length; j++) {
				v[j] = CommonUtils.parseValue(((String[]) this.dataRows.get(j))[valueColumn]);
			}
			values1.add(v);
		}
		// This also rescales values1, which is built into the dataset further down.
		double yMax = computeAxisMax(values1);
        //初始化
	    int []mColors={Color.BLUE};
	    org.achartengine.c.d renderer = buildBarRenderer(mColors);
	    setupBarChartRenderer(renderer);
	   	
		//设置每列显示
		double maxCx = 8;//最大显示列数
		// The visible x range is 0 to 8, so about eight bars show at once.
		double minCx = 0;//最小显示列数
		for(int i=0;i<values1.size();i++){
			double[] v = values1.get(i);
			for (int j = 1; j <= v.length; j++) {
				// Labels start at x = 1 to line up with bar positions 1..n.
				renderer.a(j,((String[])dataRows.get(j-1))[labelColumn]);
			}
		}
		setupAxes(renderer,"", "", seriesTitle, minCx, maxCx, yMax);
		org.achartengine.b.c dataset = buildSeriesDataset(titles,values1);
		renderer.aj();
		titleText.setText(title);
		return a_2.a(this, dataset, renderer, org.achartengine.a.c.STACKED);
}

	
  /**
   * Creates a line chart.
   * 
   * @return the line chart view
   */
  private b_2 createLineChart() {
	  String[] titles = {seriesTitle};

	    int length = titles.length;
	    //x坐标信息
	    List<double[]> xValues = new ArrayList<double[]>();
	    for (int i = 0; i < length; i++) {
	      double[] xV = new double[dataRows.size()];
	      for(int j = 1 ;j <= xV.length ;j++){
	    	  // Positions 1..n match the labels added below at i+1.
	    	  xV[j-1] = j;
	      }
	      xValues.add(xV);
	    }
	    //y坐标信息
	    List<double[]> values = new ArrayList<double[]>();
	    for (int i = 0; i < length; i++) {
	      double[] v = new double[this.dataRows.size()];
	      for (int j = 0; j < v.length; j++) {
	        v[j] = CommonUtils.parseValue(((String[]) this.dataRows.get(j))[valueColumn]);
	      }
	      values.add(v);
	    }
	    
		double yMax = computeAxisMax(values);
	    
	    // Picking colors and styles
	    int []mColors={Color.BLUE};
	    org.achartengine.a.i[]mStyles={org.achartengine.a.i.CIRCLE};
	    // Creating line style renderer object with the given colors and styles
	    org.achartengine.c.d renderer = new org.achartengine.c.d();
	    setupSeriesStyles(renderer,mColors,mStyles);
	    int length2 = renderer.c();
	    for (int i = 0; i < length2; i++) {
	      ((org.achartengine.c.f) renderer.a(i)).o();
	    }

	    double maxx = 8;
	    double minx = 0;
	    //设置x、y轴的名称
	    setupAxes(renderer, "", "", seriesTitle, 0.5, 8.5, yMax);
	    renderer.T();
	    renderer.W();
	    renderer.q();
	    renderer.a(Paint.Align.RIGHT);
	    renderer.b(Paint.Align.LEFT);
	    //show表格
	    renderer.D();
	    renderer.l(Color.WHITE);
	    renderer.a(new int[] {30, 40, 10, 10});
	    //设置x、y轴的起始值和最大值
	    renderer.a(new double[] {minx-2, maxx+12, -yMax,yMax});
	    renderer.b(new double[] { -10, 20, -10, yMax });
	    
	    // 设置显示x、y轴的数值
	    renderer.aj();
	    //横轴标题
	    renderer.ap();
	    //纵轴标题
	    renderer.aq();  
	    
	    for(int i = 0 ;i<dataRows.size();i++){
	    	renderer.a(i+1,((String[])dataRows.get(i))[labelColumn]);
	    }
	    // 设置表格底部是否为空，空的话不显示到0点的线
	    renderer.a(0).c();


	    titleText.setText(title);
	    org.achartengine.b.c dataset = new org.achartengine.b.c();
	    addSeriesData(dataset, titles, xValues, values);
	    return a_2.a(this, dataset, renderer);
}
 

  /**
   * Creates a pie chart.
   * 
   * @return a pie chart
   */
  
 private b_2 createPieChart() {
	 double[] values = new double[dataRows.size()];
	 for (int i = 0; i < values.length; i++) {
	        values[i] = CommonUtils.parseValue(((String[]) this.dataRows.get(i))[valueColumn]);
	 }

	 int[] colors = new int[dataRows.size()];
     // The fixed seed yields the same colour sequence every time, so a given slice position always
     // gets the same colour.
     Random r = new Random(0xFFFF0000);  
     for(int i = 0; i < colors.length; i++){  
        //颜色是一个32位的整数，高八位是透明度，其后依次为红、绿、蓝，0xff000000 表示完全不透明
        colors[i] = 0xff000000 | r.nextInt(0x00FFFFFF);  
        Log.v("颜色", String.format("0x%x", colors[i]));
     }
	    org.achartengine.c.b renderer = createRenderer(colors);
	    renderer.D();
	    renderer.B();
	    renderer.a(this.app.displayMetrics.scaledDensity * 20);
	    renderer.b(this.app.displayMetrics.scaledDensity * 15);
	    renderer.c(this.app.displayMetrics.scaledDensity * 15);
	    titleText.setText(title);
	    //图像的显示值
	    a dataset = buildDataset("", values);
	    
	    // The slice count must equal the renderer count. Both come from dataRows.size() here.
	    if (dataset == null || renderer == null || dataset.a() != renderer.c()) {
	        throw new IllegalArgumentException(
	            "Dataset and renderer should be not null and the dataset number of items should be equal to the number of series renderers");
	    }
	    org.achartengine.a.f pieChart = new org.achartengine.a.f(dataset, renderer);
	    	    
	    
	    return new b_2(this, pieChart);
  }
}
