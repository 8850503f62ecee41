/*
 * Checks an incoming rubric DTO and collects every error or warning into one EsMensagens. The
 * constructor does all database work through the given connection. It loads table 03 whole and
 * table 21 as a list of code strings. When the DTO carries identification data, it also reads the
 * PIS/PASEP payroll taxation indicator from the employer in force for the rubric's validity
 * period. validar then runs the identification check, the exclusion-of-insured rule and the data
 * check, in that order. The eConsignado check runs last, and only when none of those added a
 * warning or error.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IntegracaoRubricaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;
import br.com.seltebex.esocial.model.tabelas.tabela21.Tabela21Model;
import br.com.seltebex.esocial.model.types.CodigoIncidenciaFgtsType;
import br.com.seltebex.esocial.model.types.SimType;
import br.com.seltebex.esocial.model.types.TipoRubricaType;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela03Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela21Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class RubricaValidador {
    private List<Tabela03Model> tabela03;
    private List<String> tabela21;
    private boolean declarantePertenceGrupo1;
    /**
     * Stays null when the DTO or its identification is missing or no employer matches the period;
     * it is passed on to RubricaDadosRubricaValidador as it is.
     */
    private SimType indTribFolhaPisPasep;
    private IntegracaoRubricaDTO dto;

    public RubricaValidador(IntegracaoRubricaDTO dto, boolean declarantePertenceGrupo1, UUID idCliente, Conexao conexao) {

        // carregar tabelas sistêmicas necessárias para validar
        Tabela03Persistence persistenceTabela03 = new Tabela03Persistence(conexao);
        this.tabela03 = persistenceTabela03.buscarRegistros(); // toda a tabela

        Tabela21Persistence persistenceTabela21 = new Tabela21Persistence(conexao);
        List<Tabela21Model> listaTabela21 = persistenceTabela21.buscarRegistros();
        // Table 21 is kept as plain codes rather than model objects, which is the form the data
        // validator receives.
        this.tabela21 = ValidadorUtils.converte(Tabela21Model.class, listaTabela21); // converte para list de códigos String

        this.declarantePertenceGrupo1 = declarantePertenceGrupo1;

        if(dto != null && dto.getIdeRubrica() != null){
            Integer iniValid = dto.getIdeRubrica().getIniValid();
            Integer fimValid = dto.getIdeRubrica().getFimValid();

            EmpregadorPersistence empregadorPersistence = new EmpregadorPersistence(conexao);
            // The employer is matched by client and by the rubric's iniValid and fimValid, so the
            // indicator reflects the employer record in force for that period.
            EmpregadorModel empregador = empregadorPersistence.buscarEmpregadorPorIdClienteVigentePeriodo(iniValid, fimValid, idCliente);

            if (empregador != null) {
                this.indTribFolhaPisPasep = empregador.getIndTribFolhaPisPasep();
            }
        }

        // A null DTO is still stored; validar reports it as an error instead of the constructor
        // failing.
        this.dto = dto;
    }

    public EsMensagens validar(){

        EsMensagens esMensagens = new EsMensagens();

        // With no DTO nothing else can be checked, so the result holds exactly this one error.
        if (dto == null) {
            esMensagens.adicionarNovoErro("Dados da rubrica não informado");
            return esMensagens;
        }

        // RUBRICA IDERUBRICA

        esMensagens.adicionar(RubricaIdeRubricaValidador.validar(dto.getIdeRubrica()));

        // RUBRICA DADOSRUBRICA

        List<IdeProcessoDTO> ideProcessoPisPasep = null;

        // Without dadosRubrica the process list stays null and is handed to the data validator
        // that way.
        if (dto.getDadosRubrica() != null){
            ideProcessoPisPasep = dto.getDadosRubrica().getIdeProcessoPisPasep();
        }

        // Regra válida para rubricas de exclusão de segurado
        esMensagens.adicionar(RubricaRegraValidaCodIncCP_ExcSeguradoValidador.validarVigenciaCodIncCPPelaNatureza(dto, tabela03));

        // Reuses the tables and indicator loaded in the constructor, so validar does no further
        // lookups.
        esMensagens.adicionar(RubricaDadosRubricaValidador.validar(dto.getDadosRubrica(), indTribFolhaPisPasep, ideProcessoPisPasep, tabela03, tabela21, declarantePertenceGrupo1));


        // The eConsignado check reads dadosRubrica and ideRubrica directly, and it runs only once
        // every earlier check has passed without any message.
        if(!esMensagens.contemAvisoOuErro()){
            esMensagens.adicionar(validarRubricaEhEConsignado(dto));
        }
        return esMensagens;
    }
    /**
     * A rubric whose natRubr is not the eConsignado nature may not use the eConsignado FGTS code,
     * and that is its only check before returning. An eConsignado rubric is checked against three
     * independent rules, each adding its own error. For example, natRubr "9253" with codIncFGTS
     * E_CONSIGNADO, tpRubr DESCONTO and an iniValid below 202408 yields exactly one error, the one
     * about the start of validity.
     */
    private EsMensagens validarRubricaEhEConsignado(IntegracaoRubricaDTO dto) {
        EsMensagens esMensagens = new EsMensagens();

        String natRubrEconsignado = "9253"; // Rubrica do tipo eConsignado.
        // Compared numerically with iniValid, so any iniValid smaller than this value fails the
        // rule.
        Integer inicioEconsignado = 202408; // Data a partir da qual é permitido esse tipo de rubrica

        if(!natRubrEconsignado.equals(dto.getDadosRubrica().getNatRubr())){
            if(CodigoIncidenciaFgtsType.E_CONSIGNADO.equals(dto.getDadosRubrica().getCodIncFGTS())){
                esMensagens.adicionarNovoErro("Campo código de incidência da rubrica para o Fundo de Garantia do Tempo de Serviço - FGTS [codIncFGTS]"
                    + " só deve utilizar o valor '31 - Desconto eConsignado' para rubrica com natureza da rubrica do tipo eConsignado");
            }
            return esMensagens;
        }
        if(inicioEconsignado > dto.getIdeRubrica().getIniValid()){
            esMensagens.adicionarNovoErro("Para Rubrica do tipo eConsignado o início de validade [iniValid] deve ser igual ou posterior a 01/08/2024");
        }
        if(!CodigoIncidenciaFgtsType.E_CONSIGNADO.equals(dto.getDadosRubrica().getCodIncFGTS())){
            esMensagens.adicionarNovoErro("Campo código de incidência da rubrica para o Fundo de Garantia do Tempo de Serviço - FGTS [codIncFGTS]"
                + " deve ser preenchido com o valor '31 - Desconto eConsignado'");
        }
        if(!TipoRubricaType.DESCONTO.equals(dto.getDadosRubrica().getTpRubr())){
            esMensagens.adicionarNovoErro("Campo Tipo Rubrica [tpRubr] deve ser preenchido com o valor 'Desconto'");
        }

        return esMensagens;
    }
}
