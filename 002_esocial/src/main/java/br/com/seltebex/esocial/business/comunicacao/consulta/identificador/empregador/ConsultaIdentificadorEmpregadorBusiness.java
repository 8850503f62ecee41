/*
 * Schedules an employer event-identifier query for a client. gravarConsulta first validates the
 * form's event type and assessment period. It then compares them with the JSON already stored on
 * the model, and only when something differs does it rebuild the model and insert or update it
 * inside a transaction. After the commit, the query execution singleton is told that the client
 * has a new query. The JSON bytes written to dadosConsulta are the same ones
 * verificarTemAlteracaoParaGravar reads back and converterBytesEmXml turns into the request
 * object.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.empregador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils.ConsultaIdentificadoresEvtXml;
import br.com.seltebex.esocial.business.comunicacao.execucao.ExecucaoFilaConsultaEsocialGovSingleston;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoEmpregadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.comunicacao.consulta.ConsultaAgendadaModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

public class ConsultaIdentificadorEmpregadorBusiness {
	
	/**
	 * A null model means a new schedule, and a model without idConsultaAgendada is inserted rather
	 * than updated. Problems are collected as messages and returned, never thrown.
	 */
	public static EsMensagens gravarConsulta( ConsultaAgendadaModel model, ConsultaAgendadaFormularioEdicao formulario, UUID idCliente, Conexao conexao ) {
		EsMensagens esMensagens = new EsMensagens( );
		
		esMensagens = validarCamposFormulario( formulario.getConsultaAgendadaEmpregador() );
		if( esMensagens.contemErro() ) {
			return esMensagens;
		}
		
		// Must run after validation, because the comparison calls equals on the form's tpEvt and
		// perApur, which validation has shown are filled.
		if( !verificarTemAlteracaoParaGravar(model, formulario.getConsultaAgendadaEmpregador() ) ) {
			esMensagens.adicionarNovoSucesso( "Sem alterações para persistir" );
			return esMensagens;
		}

		model = instanciarAgendamentoConsulta( model, formulario.getConsultaAgendadaEmpregador(), idCliente );
		conexao.beginTransaction();
		try {
			if( model.getIdConsultaAgendada( ) == null ) {
				model = conexao.inserir( model );
			}else {
				model = conexao.atualizar( model );
			}
			conexao.commitTransaction();
			// Runs after the commit, so the queue is told about a row that is already persisted.
			ExecucaoFilaConsultaEsocialGovSingleston.get( ).comunicarNovaInsercaoConsulta( idCliente );
			esMensagens.adicionarNovoSucesso( "Consulta agendada com sucesso" );
		} catch ( Exception e ) {
			e.printStackTrace( );
			// Any exception in the block is printed, rolled back and returned as an error that
			// carries its message.
			conexao.rollbackTransaction( );
			esMensagens.adicionarNovoErro( "Erro ao inserir nova consulta na agenda. " + e.getMessage( ) );
		}
		return esMensagens;
	}


	/**
	 * A null VO stops at one error; otherwise the event check and the period check both run, so
	 * several errors can come back together.
	 */
	private static EsMensagens validarCamposFormulario( ConsultaAgendadaEdicaoEmpregadorVO vo ) {
		EsMensagens esMensagens = new EsMensagens( );
		if( vo == null ) {
			esMensagens.adicionarNovoErro( "Dados da consulta empregador não preenchido" );
			return esMensagens;
		}
		if( ! ValidadorUtils.preenchido( vo.getTpEvt( ) ) ) {
			esMensagens.adicionarNovoErro( "Evento não informado ou inválido" );
		}
		esMensagens.adicionar( validarPeriodoApuracao( vo.getPerApur( ) ) );
		return esMensagens;
	}


	/**
	 * Accepts either a bare year or a year and month packed into one integer. For example, 2023
	 * passes only if the current year is at least 2023, 202106 fails the 07/2021 floor, and 202305
	 * is compared with the integer ComunsEsocial builds from today's date.
	 */
	private static EsMensagens validarPeriodoApuracao( Integer periodoApuracao ) {
		EsMensagens esMensagens = new EsMensagens( );
		if( periodoApuracao == null ) {
			esMensagens.adicionarNovoErro("Periodo de apuração não informado");
			return esMensagens;
		}
		if( periodoApuracao < 2021 ) {
			esMensagens.adicionarNovoErro("Periodo de apuração não deve ser menor que 2021");
			return esMensagens;
		}else {
			Date dataAtual = new Date();
			if( periodoApuracao <= 9999 ) {
				Integer anoAtual = TrataData.getYear( dataAtual );
				if( periodoApuracao > anoAtual ) {
					esMensagens.adicionarNovoErro("Periodo de apuração não deve ser superior ao ano atual");
				}
			}else if( periodoApuracao < 202107 ) {
				esMensagens.adicionarNovoErro("Periodo de apuração não deve ser inferior ao periodo de inicio da 1º fase, 07/2021");
			}else {
				Integer periodoAtual = ComunsEsocial.montarPeriodoComoInteiroPelaData( dataAtual );
				if( periodoApuracao > periodoAtual ) {
					esMensagens.adicionarNovoErro("Periodo de apuração não deve ser superior ao periodo atual");
				}
			}
		}
		return esMensagens;
	}
	
	

	/**
	 * Returns true as soon as anything differs or the stored data can't be compared: no model,
	 * another query type, no stored bytes, or JSON that parses to null.
	 */
	private static boolean verificarTemAlteracaoParaGravar( ConsultaAgendadaModel model, ConsultaAgendadaEdicaoEmpregadorVO vo ) {
		if( model == null ) {
			return true;
		}else if( !model.getTipoConsulta( ).equals( TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR ) ){
			return true;
		}else if( model.getDadosConsulta() == null ) {
			return true;
		}
		
		String json = new String( model.getDadosConsulta() );
		ConsultaAgendadaEdicaoEmpregadorVO voDaModel = new Gson( ).fromJson( json, ConsultaAgendadaEdicaoEmpregadorVO.class ); 
		if( voDaModel == null ) {
			return true;
		}
		
		if( !vo.getTpEvt( ).equals( voDaModel.getTpEvt( ) ) ) {
			return true;
		}
		if( !vo.getPerApur( ).equals( voDaModel.getPerApur( ) ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Only a new model gets the client id and a creation timestamp on the VO, so an edit keeps the
	 * existing owner and whatever creation date the form VO carries.
	 */
	private static ConsultaAgendadaModel instanciarAgendamentoConsulta( ConsultaAgendadaModel model, ConsultaAgendadaEdicaoEmpregadorVO vo, UUID idCliente ) {
		if( model == null ) {
			model = new ConsultaAgendadaModel();
			vo.setDataCriacao( new Timestamp( System.currentTimeMillis() ) );
			model.setIdCliente( idCliente );
		}
		model.setErro( null );
		// Clears the error on both objects, since model.getErro() is null at this point; the VO's
		// error is serialized into dadosConsulta below.
		vo.setErro( model.getErro() );
		model.setTipoConsulta( TipoEnvioEsocialType.CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR );
		// Readable parameter string, e.g. tpEvt=<event file code>;perApur=202305; getTpEvt() is
		// non-null here because validation ran first.
		model.setParametrosConsulta( "tpEvt="+vo.getTpEvt().getArquivo()+";perApur="+vo.getPerApur() );
		model.setDadosConsulta( new Gson().toJson( vo ).getBytes( StandardCharsets.UTF_8 ) );
		return model;
	}

	/**
	 * Reverses the JSON stored by instanciarAgendamentoConsulta, keeping only tpEvt and perApur
	 * for the request object.
	 */
	public static ConsultaIdentificadoresEvtXml converterBytesEmXml( byte[] array, ConfiguracaoModel configuracao ) {
		ConsultaAgendadaEdicaoEmpregadorVO vo = new Gson().fromJson( new String( array ), ConsultaAgendadaEdicaoEmpregadorVO.class );
		return new ConsultaIdentificadoresEvtXml( configuracao, vo.getTpEvt(), vo.getPerApur() );
	}


}
